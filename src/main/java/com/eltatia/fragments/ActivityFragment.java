/*
 * Lets a user log an activity with a client or lead and schedule the next one, then saves it to
 * the server or, when there is no connection, hands it to the offline store. onCreateView finds
 * the spinners and loads workflow steps and products. Each list comes from the server when its
 * preference flag is "1", or from SessionUtil's offline cache otherwise. Listeners then copy each
 * spinner choice into fields such as dayActivity, nextDayActivity, product and nextProduct. Picker
 * activities for contacts, along-with people and invitees return through onActivityResult, which
 * turns the chosen ids into comma-joined strings that addNewClient reads together with the date,
 * time and remark widgets. clientTypeOne picks the lead or client branch throughout; "Lead" hides
 * the current-activity section and fills the record mostly from the next-section widgets.
 */
package com.eltatia.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.ClientHistory;
import com.eltatia.activities.MultiSelectContactActivity;
import com.eltatia.activities.MultiSelectTagsActivity;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.AlongBean;
import com.eltatia.bean.ClientContactBean;
import com.eltatia.bean.ClientContactNextBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is split between view references bound in onCreateView and selection fields written by
 * listeners and picker results and read by addNewClient when the save button is tapped.
 */
public class ActivityFragment extends Fragment {
    private Context context;
    private CRMAQuery aq;
    /**
     * The two product spinners and the two activity spinners are looked up before the loaders run,
     * because the offline paths of the loaders set adapters on them straight away.
     */
    private Spinner nextSpinner, spinnerProduct, spinnerNextProduct, nextSpinnerActivity, currentSpinnerActivity;
    /**
     * Date fields hold MM/dd/yyyy text and time fields hold HH:mm text. The contact, along-with
     * and invite TextViews act as tap targets that open picker activities and then show the
     * comma-joined names those pickers return.
     */
    private TextView currentActivityDate, currentActivityTime, nextActivityDate, nextActivityTime,
            currentSpinnerContact, nextSpinnerContact, currentSpinnerAlongWith, nextSpinnerInviteOther, nextTextLabel;
    private EditText nextRemark, currentRemark;
    private String nextActivityType;
    /**
     * ClientID comes from the fragment arguments. dayActivity and nextDayActivity hold the trimmed
     * step name chosen in the current and next activity spinners, and they stay null until a
     * spinner reports a selection.
     */
    private String ClientID = "", dayActivity, nextDayActivity;
    /**
     * product and nextProduct hold the id of the chosen product: getId for leads and getProductID
     * for clients. clientTypeOne picks lead or client behaviour, and clientType is matched against
     * each workflow entry's client type.
     */
    private String nextProduct, product, pageTitle = "", clientTypeOne = "", clientType = "";
    private LinearLayout currentLayout, inviteLayout, contactPersonLayout;
    private int selDay, selMonth, selYear;
    private View view = null;
    /**
     * Comma-joined contact ids built in onActivityResult; for example, returned ids 3 and 7 become
     * "3,7". They stay "" until a picker returns a selection.
     */
    private String currentContact = "", nextContact = "";
    private final List<TagsBean> tagsList = new ArrayList<>();
    private final List<AlongBean> alongList = new ArrayList<>();
    private List<ProductBean> productList = new ArrayList<>();
    private final List<ProductBean> productListLead = new ArrayList<>(); // code unused
    /**
     * Comma-joined along-with and invitee ids. Picking along-with people also sets inviteOther to
     * the same string, and a later invite pick replaces it.
     */
    private String alongWith = "", inviteOther = "";
    /**
     * Passed to MultiSelectContactActivity as the contact choices, and flagged as selected when
     * that picker returns.
     */
    List<ClientContactBean> clientContacts = new ArrayList<>();
    List<ClientContactNextBean> clientContactsNextList = new ArrayList<>();
    /**
     * Ids returned by the last picker under the "checkBoxList" extra.
     */
    private List<Integer> valueList;
    private final List<String> valueList11 = new ArrayList<>(); // code unused
    /**
     * Full workflow list from the server or the offline cache. filterDataLeadClient splits it into
     * the lead list (parent id "0") and the client list (parent id "-1"), and the activity
     * spinners index into whichever of the two matches clientTypeOne.
     */
    private List<ActivityWorkFlow> activityWorkFlowArrayList = new ArrayList<>();
    private final List<ActivityWorkFlow> activityWorkFlowLeadArrayList = new ArrayList<>();
    private final List<ActivityWorkFlow> activityWorkFlowClientArrayList = new ArrayList<>();

    public ActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the arguments that onCreate reads back. A null or empty clientTypeOne is stored as "",
     * so the equalsIgnoreCase calls this class makes on that field have a non-null receiver.
     */
    public static ActivityFragment newInstance(String client_id, String pageTitle, String clientType, String clientTypeOne) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString("clientId", client_id);
        args.putString("pageTitle", pageTitle);
        args.putString("ClientType", clientType);
        if (clientTypeOne == null || clientTypeOne.equalsIgnoreCase("")) {
            args.putString("clientTypeOne", "");
        } else {
            args.putString("clientTypeOne", clientTypeOne);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ClientID = getArguments().getString("clientId");
            clientType = getArguments().getString("ClientType");
            pageTitle = getArguments().getString("pageTitle");
            clientTypeOne = getArguments().getString("clientTypeOne");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters. The four spinners are bound before getActivityType and
        // getProducts, which may set adapters at once from the cache. inflateXmlData runs before
        // the view is returned so the date, time and save views are wired.
        view = inflater.inflate(R.layout.fragment_activity, container, false);
        context = getActivity();
        aq = new CRMAQuery(getActivity());
        spinnerNextProduct = view.findViewById(R.id.spinner_next_product);
        currentSpinnerActivity = view.findViewById(R.id.spinner_activity);
        nextSpinnerActivity = view.findViewById(R.id.spinner_next_activity);
        spinnerProduct = view.findViewById(R.id.spinner_product);
        getActivityType();
        getProducts();

        // Reads the step name from the same list filterDataLeadClient gave this spinner's adapter,
        // so adapter position i is list position i. trim strips surrounding spaces before the name
        // is sent as Comm_Event.
        currentSpinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    dayActivity = activityWorkFlowLeadArrayList.get(i).getStepName().trim();
                } else {
                    dayActivity = activityWorkFlowClientArrayList.get(i).getStepName().trim();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same lookup for the next activity. The lead branch of addNewClient uses nextDayActivity
        // for both the current and the next event.
        nextSpinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    nextDayActivity = activityWorkFlowLeadArrayList.get(i).getStepName().trim();
                    nextSpinnerActivity.setSelection((i));
                } else {
                    nextDayActivity = activityWorkFlowClientArrayList.get(i).getStepName().trim();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        inflateXmlData(view);
        // Both product spinners are backed by productList. The size check skips the lookup while
        // no list is loaded. Leads store the bean's getId and clients store getProductID, matching
        // the field GetProductsAdapter displays for each type.
        spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (productList != null && productList.size() > 0) {
                    if (clientTypeOne.equalsIgnoreCase("Lead")) {
                        product = productList.get(i).getId();
                    } else {
                        product = productList.get(i).getProductID();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same as the current product listener, but it writes nextProduct, which leads also send
        // as ProductList.
        spinnerNextProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (productList != null && productList.size() > 0) {
                    if (clientTypeOne.equalsIgnoreCase("Lead")) {
                        nextProduct = productList.get(i).getId();
                    } else {
                        nextProduct = productList.get(i).getProductID();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    /**
     * Fetches workflow steps from Employee/GetWorkFlowData when the "ActivityType" preference is
     * "1" and a connection exists; otherwise it reads the offline copy. A successful fetch stores
     * the list offline and sets the flag to "0", so later opens use the cache until something sets
     * the flag back to "1". With the flag at "1" and no connection, nothing is loaded and the
     * activity spinners get no adapter.
     */
    private void getActivityType() {
        // check for preference
        if (SharedPrefManager.getPreferences(context, "ActivityType").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Employee/GetWorkFlowData";
                final ProgressDialog dialog = new ProgressDialog(context);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

                HashMap<String, String> params = new HashMap<>();
                // The session id is the only request parameter; the response is parsed as a JSON
                // array of workflow entries.
                params.put("SessionId", SessionUtil.getSessionId(getActivity()));
                aq.progress(dialog).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        // A null body means failure. Status code -101 gets the slow-connection
                        // dialog; other failures pass silently.
                        if (json != null) {
                            activityWorkFlowArrayList = ConversionHelper.getWorkFlowData(json);
                            // Stored before filtering so the offline branch can rebuild the same
                            // lead and client lists on a later open.
                            SessionUtil.addActivityTypeOffline(context, activityWorkFlowArrayList);
                            filterDataLeadClient(activityWorkFlowArrayList);
                            //here set preference for activity
                            SharedPrefManager.SetPreferences(context, "ActivityType", "0");

                        } else {
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR)
                                DialogUtil.showSlowConnectionDialog(getActivity());
                        }
                    }
                });
            }
        } else {
            // Offline path: the cached list goes through the same filter. An empty cache leaves
            // both activity spinners without adapters.
            activityWorkFlowArrayList = SessionUtil.getAllActivityOffline(context);
            if (activityWorkFlowArrayList.size() > 0) {
                if (activityWorkFlowArrayList != null) {
                    filterDataLeadClient(activityWorkFlowArrayList);
                }
            }
        }
    }

    /**
     * Keeps an entry only when its parent id is non-empty, its client type equals clientType
     * ignoring case, and its workflow-for text contains clientTypeOne ignoring case. Parent id "0"
     * sends the entry to the lead list, "-1" to the client list, and any other value drops it.
     * Example: with clientTypeOne "Lead", an entry whose workflow-for is "Lead,Client" and whose
     * parent id is "0" goes to the lead list.
     */
    private void filterDataLeadClient(List<ActivityWorkFlow> activityWorkFlowArrayList1) {
        // Both lists are cleared first, so a second call does not append duplicates of entries
        // already held.
        activityWorkFlowLeadArrayList.clear();
        activityWorkFlowClientArrayList.clear();
        if (activityWorkFlowArrayList1 != null && activityWorkFlowArrayList1.size() > 0) {

            for (int k = 0; k < activityWorkFlowArrayList1.size(); k++) {
                ActivityWorkFlow data = activityWorkFlowArrayList1.get(k);
                //check parent id value
                //if this is empty then not show
                if (data.getParentId() != null) {
                    if (!data.getParentId().equalsIgnoreCase("")) {
                        //check client type value
                        if (CRMStringUtil.isNonEmptyStr(data.getClientType()) && data.getClientType().equalsIgnoreCase(clientType)) {
                            //check the work flow is meant for this client type
                            if (CRMStringUtil.isNonEmptyStr(data.getWorkFlowFor())) {
                                // This is a substring match: with clientTypeOne "", any non-empty
                                // workflow-for value matches, because every string contains "".
                                if (data.getWorkFlowFor().toLowerCase().contains(clientTypeOne.toLowerCase())) {
                                    //parent id 0 goes to the lead list, -1 to the client list
                                    if (data.getParentId().equalsIgnoreCase("0")) {
                                        data.setStepName(data.getStepName());
                                        data.setParentId(data.getParentId());
                                        data.setWorkFlowID(data.getWorkFlowID());
                                        activityWorkFlowLeadArrayList.add(data);
                                    }

                                    if (data.getParentId().equalsIgnoreCase("-1")) {
                                        data.setStepName(data.getStepName());
                                        data.setParentId(data.getParentId());
                                        data.setWorkFlowID(data.getWorkFlowID());
                                        activityWorkFlowClientArrayList.add(data);
                                    }

                                }
                            }
                        }
                    }
                }
            }

        }

        //filter the data as per client and lead flow


        if (clientTypeOne != null) {
            // The current spinner gets an adapter over the list its listener indexes into. When
            // that list is empty, any adapter set earlier is kept.
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                if (activityWorkFlowLeadArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(getActivity(), activityWorkFlowLeadArrayList);
                    currentSpinnerActivity.setAdapter(customAdapter);
                }
            } else {
                if (activityWorkFlowClientArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(getActivity(), activityWorkFlowClientArrayList);
                    currentSpinnerActivity.setAdapter(customAdapter);
                }
            }
        }

        // for next activity
        if (clientTypeOne != null) {
            // The next spinner gets its own adapter over the same list, so both spinners offer the
            // same steps in the same order.
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                if (activityWorkFlowLeadArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(getActivity(), activityWorkFlowLeadArrayList);
                    nextSpinnerActivity.setAdapter(customAdapter);
                }
            } else {
                if (activityWorkFlowClientArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(getActivity(), activityWorkFlowClientArrayList);
                    nextSpinnerActivity.setAdapter(customAdapter);
                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Binds the remaining views, sets section visibility from clientTypeOne and clientType, wires
     * every picker and the save button, and prefills the date and time fields.
     */
    private void inflateXmlData(View view) {
        currentActivityDate = view.findViewById(R.id.edt_activity_date);
        currentActivityTime = view.findViewById(R.id.edt_activity_time);
        currentRemark = view.findViewById(R.id.edt_remark);
        currentSpinnerContact = view.findViewById(R.id.spinner_contact);
        currentSpinnerAlongWith = view.findViewById(R.id.spinner_along_with);
        currentLayout = view.findViewById(R.id.current_layout);
        nextTextLabel = view.findViewById(R.id.next_txt_label);
        inviteLayout = view.findViewById(R.id.lay_invite);
        contactPersonLayout = view.findViewById(R.id.lay_next_contact);
        nextSpinner = view.findViewById(R.id.spinner_next);

        // "Lead" hides the current-activity section, the next label, the invite row, the
        // next-contact row and the next-type spinner. Any other non-empty value shows them, and an
        // empty value leaves the layout's own visibility.
        if (clientTypeOne != null && !clientTypeOne.equalsIgnoreCase("")) {
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                currentLayout.setVisibility(View.GONE);
                nextTextLabel.setVisibility(View.GONE);
                inviteLayout.setVisibility(View.GONE);
                contactPersonLayout.setVisibility(View.GONE);
                nextSpinner.setVisibility(View.GONE);
            } else {
                currentLayout.setVisibility(View.VISIBLE);
                nextTextLabel.setVisibility(View.VISIBLE);
                inviteLayout.setVisibility(View.VISIBLE);
                contactPersonLayout.setVisibility(View.VISIBLE);
                nextSpinner.setVisibility(View.VISIBLE);
            }
        }

        // Fixed choices for the next-activity type. The spinner listener copies the chosen entry
        // into nextActivityType by position.
        final String[] nextActivity = {"Standard", "Normal",};

        nextActivityDate = view.findViewById(R.id.edt_activity_next_date);
        nextActivityTime = view.findViewById(R.id.edt_activity_next_time);
        nextRemark = view.findViewById(R.id.edt_next_remark);
        nextSpinnerContact = view.findViewById(R.id.spinner_next_contact);
        nextSpinnerInviteOther = view.findViewById(R.id.spinner_invite_other);
        CustomArrayStringAdapter customAdapter1 = new CustomArrayStringAdapter(getActivity(), nextActivity);
        nextSpinner.setAdapter(customAdapter1);

        // "Individual" hides both contact rows. A null clientType shows them, and any other value
        // leaves them as laid out, subject to the lead rule above for the next-contact row.
        if (clientType != null) {
            if (clientType.equalsIgnoreCase("Individual")) {
                (view.findViewById(R.id.lay_contact)).setVisibility(View.GONE);
                (view.findViewById(R.id.lay_next_contact)).setVisibility(View.GONE);
            }
        } else {
            (view.findViewById(R.id.lay_contact)).setVisibility(View.VISIBLE);
            (view.findViewById(R.id.lay_next_contact)).setVisibility(View.VISIBLE);
        }

        // Each picker is started for a result, and the request code tells onActivityResult which
        // field the returned ids belong to: 50160 for current contacts, 50170 for next contacts,
        // 50140 for invitees and 50120 for along-with people.
        currentSpinnerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MultiSelectContactActivity.class);
                intent.putExtra("currentContact", (Serializable) clientContacts);
                startActivityForResult(intent, 50160);
            }
        });
        nextSpinnerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MultiSelectContactActivity.class);
                intent.putExtra("currentContact", (Serializable) clientContactsNextList);
                intent.putExtra("contactPerson", "");
                startActivityForResult(intent, 50170);
            }
        });

        // The invite picker opens only when tagsList has entries. With an empty list the tap does
        // nothing.
        nextSpinnerInviteOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MultiSelectTagsActivity.class);
                if (tagsList != null && tagsList.size() > 0) {
                    intent.putExtra("alongWith", (Serializable) tagsList);
                    intent.putExtra("inviteOther", "");
                    startActivityForResult(intent, 50140);
                }

            }
        });

        // The along-with picker likewise opens only when alongList has entries.
        currentSpinnerAlongWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MultiSelectTagsActivity.class);
                if (alongList != null && alongList.size() > 0) {
                    intent.putExtra("alongWith", (Serializable) alongList);
                    intent.putExtra("alongWithText", "");
                    startActivityForResult(intent, 50120);
                }
            }
        });

        nextSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                nextActivityType = nextActivity[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // lay_cal and lay_next_cal open date pickers, and lay_time and lay_next_time open time
        // pickers through datePicker. The tag string decides which TextView receives the result.
        view.findViewById(R.id.lay_cal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickUpDate("currentCal");

            }
        });

        view.findViewById(R.id.lay_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker("currentActivity");
            }
        });

        view.findViewById(R.id.lay_next_cal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickUpDate("nextCal");

            }
        });

        view.findViewById(R.id.lay_next_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker("nextActivity");
            }
        });

        // Saving reads whatever the fields hold at tap time; there is no check that a step or
        // product was chosen.
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewClient();
            }
        });

        // Prefills both sections with the current date and time in the two formats addNewClient
        // joins with a space. Locale.US keeps the digits and separators fixed regardless of the
        // device locale.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);


        String strDate = sdf.format(c.getTime());
        currentActivityDate.setText(strDate);
        nextActivityDate.setText(strDate);

        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm", Locale.US);
        String strDate1 = sdf1.format(c.getTime());
        currentActivityTime.setText(strDate1);
        nextActivityTime.setText(strDate1);
    }

    /**
     * Shows product rows. Leads show getProValue and other types show getName. A null value leaves
     * the text the layout provides, and an empty clientTypeOne falls back to getName. getItem and
     * getItemId return fixed values, so the selection listeners look products up in productList by
     * position.
     */
    public class GetProductsAdapter extends BaseAdapter {
        private final Context context; //context
        List<ProductBean> productBeansList; //data source of the list adapter
        private final String clientTypeOne;

        private final LayoutInflater inflter;

        public GetProductsAdapter(Context applicationContext, List<ProductBean> countryList, String clientTypeOne) {
            this.context = applicationContext;
            this.productBeansList = countryList;
            this.clientTypeOne = clientTypeOne;

            inflter = (LayoutInflater.from(applicationContext));
        }


        //getCount() method of the adapter which returns the number of list items
        @Override
        public int getCount() {
            // The count is the size of the list passed in, which the adapter holds rather than
            // copies.
            return productBeansList.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        //the getView() method of the adapter is called for every item of the list and returns the view for every item
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated afresh from custom_spinner_products rather than reusing the
            // passed-in view.
            view = inflter.inflate(R.layout.custom_spinner_products, null);
            ProductBean productsBean = productBeansList.get(i);
            TextView names = view.findViewById(R.id.product_type);
            if (clientTypeOne != null && !clientTypeOne.equalsIgnoreCase("")) {
                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    if (productsBean.getProValue() != null) {
                        names.setText(productsBean.getProValue());
                    }
                } else {
                    if (productsBean.getName() != null) {
                        names.setText(productsBean.getName());
                    }
                }

            } else {
                names.setText(productsBean.getName());
            }

            return view;
        }
    }

    /**
     * Shows contact names by position from the list it was given; getItem and getItemId return
     * fixed values like the other adapters here.
     */
    public class ClientContactAdapter extends BaseAdapter {
        Context context;
        List<ClientContactBean> clientContactList;
        LayoutInflater inflter;

        public ClientContactAdapter(Context applicationContext, List<ClientContactBean> listEmp) {
            this.context = applicationContext;
            this.clientContactList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return clientContactList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            ClientContactBean employeeList = clientContactList.get(i);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            names.setText(employeeList.getName());
            return view;
        }

    }

    /**
     * Adapter over a plain string array; here it backs the next-activity type spinner with
     * "Standard" and "Normal".
     */
    public class CustomArrayStringAdapter extends BaseAdapter {
        Context context;
        String[] continent;
        LayoutInflater inflter;

        public CustomArrayStringAdapter(Context applicationContext, String strings[]) {
            this.context = applicationContext;
            this.continent = strings;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return continent.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            names.setText(continent[i]);
            return view;
        }

    }

    /**
     * Shows each workflow entry's step name. It holds the very list it was given, so the lead or
     * client list cleared and refilled by filterDataLeadClient is what it counts.
     */
    public class CustomAdapter extends BaseAdapter {
        private final Context context;
        private final List<ActivityWorkFlow> continent;
        private final LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, List<ActivityWorkFlow> activityWorkFlowArrayList) {
            this.context = applicationContext;
            this.continent = activityWorkFlowArrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return continent.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_activity, null);

            TextView names = view.findViewById(R.id.activity_type);
            names.setText(continent.get(i).getStepName());

            return view;
        }
    }

    /**
     * Shows a date picker with bounds that depend on tag: for "currentCal", from two days ago to
     * now; for "nextCal", from one day ahead to two months ahead. For the current date, the
     * listener also checks the pick against a window before writing it: the picked day, at the
     * present time of day, must lie before now plus one hour and after now minus three days.
     * Example: picking today gives an instant near now, which is inside the window, so it is
     * written.
     */
    private void pickUpDate(final String tag) {
        Calendar cal = Calendar.getInstance();
        final int date = cal.get(Calendar.DATE);
        final int month = cal.get(Calendar.MONTH);
        final int year = cal.get(Calendar.YEAR);
        // calendar1 is this same object moved one hour ahead; it serves as the upper bound in the
        // current-date check.
        cal.add(Calendar.HOUR_OF_DAY, 1);
        final Calendar calendar1 = cal;
        DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Starts from now and replaces only the year, month and day, so the time of day
                // stays current and the bound checks compare full instants.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                String selectedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
                Calendar c = Calendar.getInstance();
                // newCal and c are the same object, so after the next line newCal is now minus
                // three days.
                final Calendar newCal = c;
                c.add(Calendar.DATE, -3); //subtract three days from the calendar object

                if (tag.equalsIgnoreCase("currentCal")) {
                    if (calendar.before(calendar1) && calendar.after(newCal))
                        currentActivityDate.setText(selectedDate);
                    else {
                        Toast.makeText(getActivity(), "Invalid date ", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else if (tag.equals("nextCal")) {
                    // The next date is written with no check in the listener; only the picker
                    // bounds set below limit it.
                    selectedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
                    nextActivityDate.setText(selectedDate);
                }

            }
        }, year, month, date);

        if (tag.equalsIgnoreCase("currentCal")) {
            // Two days is 1000*60*60*24*2 = 172,800,000 ms, which fits in an int, so the product
            // does not overflow before it is subtracted from the long time.
            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 2));
            pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        } else if (tag.equals("nextCal")) {

            Calendar max = Calendar.getInstance();
            max.add(Calendar.MONTH, 2);
            // One day ahead is 86,400,000 ms, so today cannot be picked as the next date; the
            // upper bound is the same clock moved two calendar months ahead.
            pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + (1000 * 60 * 60 * 24));
            pickerDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }


        pickerDialog.show();
    }

    /**
     * Shows a TimePickerDialog in 12-hour mode, seeded with the current hour and minute, and
     * writes the choice as 24-hour HH:mm; picking 2:05 PM writes "14:05". The tag
     * "currentActivity" targets the current time field, and any other tag targets the next time
     * field.
     */
    public void datePicker(final String tag) {
        final Calendar currentDate = Calendar.getInstance();
        final Calendar selectedDate = Calendar.getInstance();
        int hour = currentDate.get(Calendar.HOUR_OF_DAY);
        int min = currentDate.get(Calendar.MINUTE);
        TimePickerDialog pickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                // The date part of selectedDate is today's and never shown; only hour and minute
                // reach the text.
                selectedDate.set(Calendar.HOUR_OF_DAY, hours);
                selectedDate.set(Calendar.MINUTE, minutes);
                String format = new SimpleDateFormat("HH:mm").format(selectedDate.getTime());
                if (tag.equalsIgnoreCase("currentActivity")) {
                    currentActivityTime.setText(format);
                } else {
                    nextActivityTime.setText(format);
                }
            }
        }, hour, min, false);
        pickerDialog.show();
    }

    /**
     * With a connection, builds a JSON body and posts it to Client/SaveConversation/. On a
     * non-null response it opens ClientHistory for this client and clears the next remark. Without
     * a connection, it fills an ActivityWorkFlow with the same values, keeping dates and times
     * separate and adding the employee id, and passes its JSON to
     * CRMOfflineDataUtil.performCheckInCheck under the "saveClientConversation" key.
     */
    private void addNewClient() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/SaveConversation/";
            final ProgressDialog dialog = new ProgressDialog(context);
            JSONObject jsObj = new JSONObject();
            try {
                //for lead
                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    // Lead payload: the current section is hidden for leads, and Comm_Event,
                    // Remark and ProductList take the next-section values nextDayActivity,
                    // nextRemark and nextProduct. The contact, along-with and invite lists are
                    // sent as "".
                    jsObj.put("SessionId", SessionUtil.getSessionId(context));
                    jsObj.put("Client_Id", ClientID);
                    jsObj.put("Comm_Event", nextDayActivity);
                    jsObj.put("Next_Event", nextDayActivity);
                    // Date and time are joined with one space, giving text of the form "MM/dd/yyyy
                    // HH:mm", such as the prefilled date followed by "14:05".
                    jsObj.put("Comm_Date", currentActivityDate.getText().toString() + " " + currentActivityTime.getText().toString());
                    jsObj.put("Next_Date", nextActivityDate.getText().toString() + " " + nextActivityTime.getText().toString());
                    jsObj.put("Remark", nextRemark.getText().toString());
                    jsObj.put("NextRemark", nextRemark.getText().toString());
                    jsObj.put("ContactPersonList", "");
                    jsObj.put("NextContactPersonList", "");
                    jsObj.put("AlongWith", "");
                    jsObj.put("InviteOthers", "");
                    // A null or empty product is sent as "" rather than left out, so both product
                    // keys are present in every lead payload.
                    if (nextProduct != null && !nextProduct.equalsIgnoreCase("")) {
                        jsObj.put("ProductList", nextProduct);
                        jsObj.put("NextProductList", nextProduct);
                    } else {
                        jsObj.put("ProductList", "");
                        jsObj.put("NextProductList", "");
                    }
                } else {
                    //for client
                    jsObj.put("SessionId", SessionUtil.getSessionId(context));
                    // Client payload: Comm_Event, Remark and ProductList come from the
                    // current-section widgets, and the contact, along-with and invite lists are
                    // the id strings built in onActivityResult, which stay "" if no picker
                    // returned.
                    jsObj.put("Client_Id", ClientID);
                    jsObj.put("Comm_Event", dayActivity);
                    jsObj.put("Next_Event", nextDayActivity);
                    jsObj.put("Comm_Date", currentActivityDate.getText().toString() + " " + currentActivityTime.getText().toString());
                    jsObj.put("Next_Date", nextActivityDate.getText().toString() + " " + nextActivityTime.getText().toString());
                    jsObj.put("Remark", currentRemark.getText().toString());
                    jsObj.put("NextRemark", nextRemark.getText().toString());
                    jsObj.put("ContactPersonList", currentContact);
                    jsObj.put("NextContactPersonList", nextContact);
                    jsObj.put("AlongWith", alongWith);
                    jsObj.put("InviteOthers", inviteOther);
                    // Current and next products are checked separately, so either can be "" while
                    // the other carries an id.
                    if (product != null && !product.equalsIgnoreCase("")) {
                        jsObj.put("ProductList", product);
                    } else {
                        jsObj.put("ProductList", "");

                    }
                    if (nextProduct != null && !nextProduct.equalsIgnoreCase("")) {
                        jsObj.put("NextProductList", nextProduct);
                    } else {
                        jsObj.put("NextProductList", "");

                    }
                }

            } catch (JSONException e) {
                // On a JSONException the stack trace is printed, and the post below still runs
                // with whatever fields were already put.
                e.printStackTrace();
            }

            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);

            aq.progress(dialog).post(url, jsObj, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        // The history screen gets clientTypeOne under the "ClientType" key, not
                        // clientType.
                        Intent intent = new Intent(context, ClientHistory.class);
                        intent.putExtra("clientId", ClientID);
                        intent.putExtra("ClientType", clientTypeOne);
                        startActivity(intent);
                        setActivityDataEmpty();
                    } else {
                        // Only NETWORK_ERROR gets the slow-connection dialog; other failures leave
                        // the form as it is, with nothing cleared.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        }
                    }
                }
            });
        } else {
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                // Offline lead record: the same value choices as the online lead payload, but with
                // the date and time kept in separate fields and the employee id added.
                ActivityWorkFlow client = new ActivityWorkFlow();
                client.setSessionId(SessionUtil.getSessionId(context));
                client.setClient_Id(ClientID);
                client.setComm_Type(nextDayActivity);
                client.setNext_Event(nextDayActivity);

                client.setComm_Date(currentActivityDate.getText().toString());
                client.setComm_Time(currentActivityTime.getText().toString());
                client.setNext_Date(nextActivityDate.getText().toString());
                client.setNext_Time(nextActivityTime.getText().toString());

                client.setRemark(nextRemark.getText().toString());
                client.setNextRemark(nextRemark.getText().toString());
                client.setContactPersonList("");
                client.setNextContactPersonList("");
                client.setEmpId(SessionUtil.getEmpId(context));
                client.setAlongWith("");
                client.setInviteOthers("");
                if (nextProduct != null && !nextProduct.equalsIgnoreCase("")) {
                    client.setProductList(nextProduct);
                    client.setNextProductList(nextProduct);
                } else {
                    client.setProductList("");
                    client.setNextProductList("");
                }
                CRMOfflineDataUtil.performCheckInCheck(context, client.getJSOnValue(), "saveClientConversation", true);

            } else {
                // Offline client record mirrors the online client payload field for field, with
                // separate date and time and the employee id.
                ActivityWorkFlow client = new ActivityWorkFlow();
                client.setSessionId(SessionUtil.getSessionId(context));
                client.setClient_Id(ClientID);
                client.setComm_Type(dayActivity);
                client.setEmpId(SessionUtil.getEmpId(context));
                client.setNext_Event(nextDayActivity);

                client.setComm_Date(currentActivityDate.getText().toString());
                client.setComm_Time(currentActivityTime.getText().toString());
                client.setNext_Date(nextActivityDate.getText().toString());
                client.setNext_Time(nextActivityTime.getText().toString());

                client.setRemark(currentRemark.getText().toString());
                client.setNextRemark(nextRemark.getText().toString());
                client.setContactPersonList(currentContact);
                client.setNextContactPersonList(nextContact);
                client.setAlongWith(alongWith);
                client.setInviteOthers(inviteOther);
                if (product != null && !product.equalsIgnoreCase("")) {
                    client.setProductList(product);
                } else {
                    client.setProductList("");
                }
                if (nextProduct != null && !nextProduct.equalsIgnoreCase("")) {
                    client.setNextProductList(nextProduct);
                } else {
                    client.setNextProductList("");
                }
                CRMOfflineDataUtil.performCheckInCheck(context, client.getJSOnValue(), "saveClientConversation", true);
            }

        }

    }

    /**
     * Only the next remark is cleared after a successful save; every other field and selection
     * keeps its value.
     */
    private void setActivityDataEmpty() {
        nextRemark.setText("");
    }

    /**
     * Same cache pattern as getActivityType, keyed by "ProductType". Leads fetch assigned
     * requirements as products and clients fetch the product catalogue. Only the client branch
     * sets the flag to "0", so the lead list is fetched again on each open while the flag is "1",
     * and while no lead list is stored.
     */
    private void getProducts() {
        //preference check

        if (SharedPrefManager.getPreferences(context, "ProductType").equalsIgnoreCase("1") || (clientTypeOne.equalsIgnoreCase("Lead") && SessionUtil.getAllLeadProductOffline(context) == null)) {

            // Without a connection, nothing is loaded on this path and the product spinners get no
            // adapter.
            if (DialogUtil.checkInternetConnection(context)) {

                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    // Leads load assigned requirements, with the session id passed in the query
                    // string and no body parameters.
                    String url = URLConstants.BASE_URL + "MyCandidate/GetAssignedRequirement?sessionid=" + SessionUtil.getSessionId(getActivity());
                    final ProgressDialog dialog = new ProgressDialog(context);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.setMessage(CRMStringUtil.getString(context, R.string.loading_tags));

                    aq.progress(dialog).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                        @Override
                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            if (json != null) {
                                // productList is replaced by the parsed list, and one adapter
                                // instance is set on both spinners, so both show the same entries
                                // and their listeners index into productList by position.
                                productList.clear();
                                productList = ConversionHelper.getProductListwithLead(json);
                                SessionUtil.addProductLeadTypeOffline(context, productList);
                                GetProductsAdapter customAdapter = new GetProductsAdapter(getActivity(), productList, clientTypeOne);
                                spinnerProduct.setAdapter(customAdapter);
                                spinnerNextProduct.setAdapter(customAdapter);

                            } else {
                                if (status.getCode() == AjaxStatus.NETWORK_ERROR)
                                    DialogUtil.showSlowConnectionDialog(getActivity());
                            }
                        }
                    });
                } else {
                    //client
                    String url = URLConstants.BASE_URL + "Client/GetProduct?sessionid=" + SessionUtil.getSessionId(getActivity());
                    final ProgressDialog dialog = new ProgressDialog(context);
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

                    aq.progress(dialog).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                        @Override
                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            if (json != null) {
                                productList.clear();
                                productList = ConversionHelper.getProductListwithClient(json);
                                SessionUtil.addProductTypeOffline(context, productList);
                                GetProductsAdapter customAdapter = new GetProductsAdapter(getActivity(), productList, clientTypeOne);
                                SharedPrefManager.SetPreferences(context, "ProductType", "0");
                                spinnerProduct.setAdapter(customAdapter);
                                spinnerNextProduct.setAdapter(customAdapter);

                            } else {
                                if (status.getCode() == AjaxStatus.NETWORK_ERROR)
                                    DialogUtil.showSlowConnectionDialog(getActivity());
                            }
                        }
                    });
                }
            }
        } else {
            // Reaching here means the flag is not "1" and, for leads, the lead cache was non-null
            // when checked, so the lookup below yields the stored list.
            if (clientTypeOne.equalsIgnoreCase("Lead")) {

                if (productList != null && productList.size() > 0) {
                    productList.clear();
                }

                productList = SessionUtil.getAllLeadProductOffline(context);
                if (productList != null && productList.size() > 0) {
                    GetProductsAdapter customAdapter = new GetProductsAdapter(getActivity(), productList, clientTypeOne);
                    spinnerProduct.setAdapter(customAdapter);
                    spinnerNextProduct.setAdapter(customAdapter);
                }
            } else {
                if (productList != null && productList.size() > 0) {
                    productList.clear();
                }

                // The client cache may be null here; the guard below then leaves both product
                // spinners without adapters.
                productList = SessionUtil.getAllProductOffline(context);
                if (productList != null && productList.size() > 0) {
                    GetProductsAdapter customAdapter = new GetProductsAdapter(getActivity(), productList, clientTypeOne);
                    spinnerProduct.setAdapter(customAdapter);
                    spinnerNextProduct.setAdapter(customAdapter);
                }
            }
        }

    }

    /**
     * Shared handler for the four picker request codes. Each result is read for a "checkBoxList"
     * of ids and an "alongWithName" list of names. The names become label text, the ids become a
     * comma-joined field, and the matching beans in the source list are flagged so that only the
     * returned ids are marked selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        valueList = data.getIntegerArrayListExtra("checkBoxList");
        final List<String> alongWithNames = data.getStringArrayListExtra("alongWithName");
        String selectString = null;
        if (alongWithNames.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : alongWithNames) {
                sb.append(s)
                        .append(",");
            }
            // Drops the trailing comma: names "A" and "B" build "A,B," and then "A,B". With no
            // names, selectString stays null and the labels are left alone.
            selectString = sb.deleteCharAt(sb.length() - 1).toString();
        }

        if (requestCode == 50120) {
            if (alongWithNames.size() > 0) {
                // Along-with names are copied into the invite-other label too, and their ids into
                // inviteOther below.
                currentSpinnerAlongWith.setText(selectString);
                nextSpinnerInviteOther.setText(selectString);
            }
            if (valueList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                // All flags are cleared before the returned ids are set, so items left unticked in
                // the picker lose their flag.
                for (final AlongBean alongBean : alongList) {
                    alongBean.setSelected(false);
                }
                for (final Integer i : valueList) {
                    sb.append(i).append(",");
                    for (final AlongBean alongBean : alongList) {
                        // Only the first bean with a matching id is flagged, because the inner
                        // loop breaks on it.
                        if (alongBean.getId() == i) {
                            alongBean.setSelected(true);
                            break;
                        }
                    }
                }
                // Ids 2 and 5 build "2,5," and then "2,5". The same string is copied into
                // inviteOther, so along-with people are also sent as invitees unless the invite
                // picker returns later.
                alongWith = sb.deleteCharAt(sb.length() - 1).toString();
                inviteOther = alongWith;
            }
        } else if (requestCode == 50140) {
            // The invite picker updates only the invite label and inviteOther, replacing any ids
            // copied in by the along-with picker.
            if (alongWithNames.size() > 0) {
                nextSpinnerInviteOther.setText(selectString);
            }
            if (valueList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (final TagsBean tagsBean : tagsList) {
                    tagsBean.setSelected(false);
                }
                for (final Integer i : valueList) {
                    sb.append(i).append(",");
                    for (final TagsBean tagsBean : tagsList) {
                        // Tag ids are strings, so the integer id is compared by its decimal text;
                        // 7 matches a tag whose id is "7".
                        if (tagsBean.getId().equalsIgnoreCase(String.valueOf(i))) {
                            tagsBean.setSelected(true);
                            break;
                        }
                    }
                }
                inviteOther = sb.deleteCharAt(sb.length() - 1).toString();
            }
        } else if (requestCode == 50160) {
            //current contact persons
            if (alongWithNames.size() > 0) {
                // Picking current contacts also prefills the next-contact label, but nextContact
                // keeps its own ids until the next-contact picker returns.
                currentSpinnerContact.setText(selectString);
                nextSpinnerContact.setText(selectString);
            }
            if (valueList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (final ClientContactBean tagsBean : clientContacts) {
                    tagsBean.setSelected(false);
                }
                for (final Integer i : valueList) {
                    sb.append(i).append(",");
                    for (final ClientContactBean tagsBean : clientContacts) {
                        if (tagsBean.getId() == i) {
                            tagsBean.setSelected(true);
                            break;
                        }
                    }
                }
                // Only currentContact is written here. The ids are joined in the order the picker
                // returned them, with the trailing comma removed.
                currentContact = sb.deleteCharAt(sb.length() - 1).toString();
            }
        } else if (requestCode == 50170) {
            //next contact persons
            if (alongWithNames.size() > 0) {
                // The next-contact picker changes only the next label and nextContact, leaving the
                // current contact selection as it was.
                nextSpinnerContact.setText(selectString);
            }
            if (valueList.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (final ClientContactNextBean clientContactNextBean : clientContactsNextList) {
                    clientContactNextBean.setSelected(false);
                }
                for (final Integer i : valueList) {
                    sb.append(i).append(",");
                    for (final ClientContactNextBean clientContactNextBean : clientContactsNextList) {
                        if (clientContactNextBean.getId() == i) {
                            clientContactNextBean.setSelected(true);
                            break;
                        }
                    }
                }
                nextContact = sb.deleteCharAt(sb.length() - 1).toString();
            }
        }
    }

}
