package com.eltatia.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick{
    private Toolbar tool_bar;
    protected Spinner addressSpinner;
    protected LinearLayout linearLayoutSubAct;
    protected TextView txtActvityTime, textVisitActivity;
    protected EditText et_Remark, et_NextRemark;
    protected List<ActivityWorkFlow> activityWorkFlowArrayList = new ArrayList<>();
    protected String strRadionBtn, strRadioCurrentRemark, strRadioNextRemark;
    protected Dialog dialog;
    boolean loading;
    String clientType;

    /**
     * Shows one radio button per client step, pre-checks the one whose name matches selectedValue
     * (ignoring case), and on tap shows the choice, loads its child steps into the spinner and
     * closes the dialog.
     */
    protected void showPopChooseActivity(Context context, final String clientTypeOne, String selectedValue) {
        final Dialog bottomSheet;
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        ImageView imgCross = bottomSheet.findViewById(R.id.close);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        title.setText("Choose Activity");
        // When the "ActivityType" flag is "1" and the device is online, the lists are refilled
        // only when the server reply arrives, so the buttons below are built from whatever
        // activityWorkFlowClientArrayList holds at this moment.
        getActivityType(clientTypeOne, false);
        // The array is sized from the list once, so the list must not change size while the loop
        // below runs.
        final RadioButton[] rb = new RadioButton[activityWorkFlowClientArrayList.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < activityWorkFlowClientArrayList.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            rb[i].setText(activityWorkFlowClientArrayList.get(i).getStepName());
            String str = rb[i].getText().toString();
            // selectedValue must be non-null.
            if (selectedValue.equalsIgnoreCase(rb[i].getText().toString())) {
                rb[i].setChecked(true);
            }
            final int finalJ = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strRadionBtn = rb[finalJ].getText().toString();
                        textVisitActivity.setText(strRadionBtn);
                        // The tapped step's children come from the same index in the list, so the
                        // list must still match the buttons when the user taps.
                        filterWorkChild(activityWorkFlowClientArrayList.get(finalJ).getChildList(), clientTypeOne);
                        bottomSheet.dismiss();
                    }
                }
            });
        }
        linearLayout.addView(rg);
    }


    /**
     * Lets the user pick a current remark; the choice fills et_Remark and closes the dialog.
     */
    protected void showPopChooseCurrentRemark(Context context, final List<PropertyTypeBean> propertyTypeBeans) {
        final Dialog bottomSheet;
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        ImageView imgCross = bottomSheet.findViewById(R.id.close);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        title.setText("Choose Remark");
        final RadioButton[] rb = new RadioButton[propertyTypeBeans.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < propertyTypeBeans.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            rb[i].setText(propertyTypeBeans.get(i).getName());
            String str = rb[i].getText().toString();
            final int finalJ = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strRadioCurrentRemark = rb[finalJ].getText().toString();
                        et_Remark.setText(strRadioCurrentRemark);
                        // The cursor is moved to the end only for non-empty text.
                        if (CRMStringUtil.isNonEmptyStr(strRadioCurrentRemark))
                            et_Remark.setSelection(strRadioCurrentRemark.length());
                        bottomSheet.dismiss();
                    }
                }
            });
        }
        linearLayout.addView(rg);
    }


    /**
     * Same as the current-remark picker, but it fills et_NextRemark.
     */
    protected void showPopChooseNextRemark(Context context, final List<PropertyTypeBean> propertyTypeBeanList) {
        final Dialog bottomSheet;
        bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        title.setText("Choose Next Remark");
        ImageView imgCross = bottomSheet.findViewById(R.id.close);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
        final RadioButton[] rb = new RadioButton[propertyTypeBeanList.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < propertyTypeBeanList.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout
            rb[i].setText(propertyTypeBeanList.get(i).getName());
            String str = rb[i].getText().toString();
            final int finalJ = i;
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strRadioNextRemark = rb[finalJ].getText().toString();
                        et_NextRemark.setText(strRadioNextRemark);
                        if (CRMStringUtil.isNonEmptyStr(strRadioNextRemark))
                            et_NextRemark.setSelection(strRadioNextRemark.length());
                        bottomSheet.dismiss();
                    }
                }
            });
        }
        linearLayout.addView(rg);
    }

    /**
     * Does nothing when the client type is null or empty, or when there are no children. Lead and
     * Company both put the children into the spinner; any other type only hides the sub-activity
     * layout.
     */
    protected void filterWorkChild(List<ActivityWorkFlow> childList, String clientTypeOne) {
        if (clientTypeOne != null) {
            if (!clientTypeOne.equalsIgnoreCase("") && childList != null && childList.size() > 0) {
                if (clientTypeOne.equalsIgnoreCase("Lead")) {
                    linearLayoutSubAct.setVisibility(View.GONE);
                    CustomAdapter customAdapter;
                    customAdapter = new CustomAdapter(this.getActivity(), childList);
                    addressSpinner.setAdapter(customAdapter);
                } else if (clientTypeOne.equalsIgnoreCase("Company")) {
                    linearLayoutSubAct.setVisibility(View.GONE);
                    CustomAdapter customAdapter;
                    customAdapter = new CustomAdapter(this.getActivity(), childList);
                    addressSpinner.setAdapter(customAdapter);
                } else {
                    linearLayoutSubAct.setVisibility(View.GONE);
                }
            }
        }
    }

    // Adapter for address //
    public class CustomAdapter extends BaseAdapter {
        protected Context context;
        protected List<ActivityWorkFlow> continent;
        protected LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, List<ActivityWorkFlow> continentNames) {
            this.context = applicationContext;
            this.continent = continentNames;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // The list passed in must not be null.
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
        public View getView(int i, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so rows are never
            // reused.
            convertView = inflter.inflate(R.layout.custom_spinner_activity, null);
            TextView names = convertView.findViewById(R.id.activity_type);
            names.setText(continent.get(i).getStepName());
            return convertView;
        }
    }

    protected void getCurrentTime() {
        // 24-hour format with Locale.US keeps the digits ASCII, for example "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        String strActivityTime = sdf.format(new Date());
        txtActvityTime.setText(strActivityTime);
    }

    protected void getActivityType(final String clientTypeOne, boolean isStageView) {
        getActivityType(clientTypeOne, isStageView, null);
    }

    protected void getActivityType(final String clientTypeOne, final boolean isStageView, final CRMResponseListener crmResponseListener) {
        // A flag of "1" asks for a fresh server fetch. It is reset to "0" only after a non-empty
        // reply, so later calls read the offline copy instead.
        if (SharedPrefManager.getPreferences(context, "ActivityType").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Employee/GetWorkFlowData";
                final ProgressDialog pd = new ProgressDialog(context);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setIndeterminate(true);
                // The request cannot be cancelled by the user, which keeps the dialog up until the
                // callback runs.
                pd.setCancelable(false);
                pd.setMessage(CRMStringUtil.getString(context, R.string.loading));

                final Map<String, String> params = new HashMap<>();
                params.put("SessionId", SessionUtil.getSessionId(getActivity()));
                aq.progress(pd).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        if (json != null) {
                            // The list is cleared before the size check, so an empty reply leaves
                            // it empty, keeps the flag at "1" and skips filtering.
                            activityWorkFlowArrayList.clear();
                            List<ActivityWorkFlow> activityWorkFlowList = ConversionHelper.getWorkFlowData(json);
                            if (activityWorkFlowList.size() > 0) {
                                activityWorkFlowArrayList.addAll(activityWorkFlowList);
                                // A failure while writing the offline copy is only logged, so the
                                // flag reset and filtering below still run.
                                try {
                                    SessionUtil.addActivityTypeOffline(MyDataFragment.this.context, activityWorkFlowArrayList);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SharedPrefManager.SetPreferences(MyDataFragment.this.context, "ActivityType", "0");
                                // When a listener is given, it is notified instead of running the
                                // filter, and the caller does its own filtering.
                                if (crmResponseListener == null) {
                                    filterDataLeadClient(activityWorkFlowArrayList, clientTypeOne, isStageView);
                                } else
                                    crmResponseListener.onResponse(true, 1075);
                            }
                        } else {
                            // A null body means the request produced no JSON array.
                            DialogUtil.showSlowConnectionDialog(getActivity());
                        }
                    }
                });
            } else {
                // Offline fallback: the list is rebuilt from the copy saved by an earlier
                // successful fetch.
                try {
                    if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                        activityWorkFlowArrayList.clear();
                    }
                    activityWorkFlowArrayList.addAll(SessionUtil.getAllActivityOffline(context));
                    if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                        filterDataLeadClient(activityWorkFlowArrayList, clientTypeOne, isStageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A flag other than "1" means a server copy was already cached, so no request is made.
            try {
                if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                    activityWorkFlowArrayList.clear();
                }
                ArrayList<ActivityWorkFlow> activityWorkFlowArrayList1 = SessionUtil.getAllActivityOffline(context);
                activityWorkFlowArrayList.addAll(activityWorkFlowArrayList1);
                if (activityWorkFlowArrayList != null && activityWorkFlowArrayList.size() > 0) {
                    filterDataLeadClient(activityWorkFlowArrayList, clientTypeOne, isStageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These three lists are rebuilt by filterDataLeadClient on every call.
     */
    ArrayList<ActivityWorkFlow> activityWorkFlowLeadArrayDispositionList = new ArrayList<>();
    ArrayList<ActivityWorkFlow> activityWorkFlowClientArrayList = new ArrayList<>();
    ArrayList<ActivityWorkFlow> activityWorkFlowClientStage = new ArrayList<>();

    /**
     * Sorts the work-flow steps into three lists by parent id: "0" goes to the disposition list,
     * "1" to the stage list and "-1" to the client list; any other id is dropped. A step is kept
     * only when its client type matches the clientType field (not the parameter), ignoring case,
     * and its workFlowFor contains clientTypeOne as a substring. For example, workFlowFor
     * "Lead,Company" with clientTypeOne "lead" is kept.
     */
    protected void filterDataLeadClient(List<ActivityWorkFlow> activityList, String clientTypeOne, boolean isStageView) {
        // All three lists are cleared first, so a null or empty input leaves them empty rather
        // than holding stale steps.
        activityWorkFlowLeadArrayDispositionList.clear();
        activityWorkFlowClientArrayList.clear();
        activityWorkFlowClientStage.clear();
        if (activityList != null && activityList.size() > 0) {
            for (ActivityWorkFlow activityWorkFlow : activityList) {
                if (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getParentId()) && CRMStringUtil.isNonEmptyStr(activityWorkFlow.getClientType())) {
                    // clientTypeOne must be non-null here whenever a step reaches this check, or
                    // toLowerCase throws.
                    if (activityWorkFlow.getClientType().equalsIgnoreCase(clientType) && CRMStringUtil.isNonEmptyStr(activityWorkFlow.getWorkFlowFor()) && activityWorkFlow.getWorkFlowFor().toLowerCase().contains(clientTypeOne.toLowerCase())) {
                        if (activityWorkFlow.getParentId().equalsIgnoreCase("0"))
                            activityWorkFlowLeadArrayDispositionList.add(activityWorkFlow);
                        if (activityWorkFlow.getParentId().equalsIgnoreCase("1"))
                            activityWorkFlowClientStage.add(activityWorkFlow);
                        if (activityWorkFlow.getParentId().equalsIgnoreCase("-1"))
                            activityWorkFlowClientArrayList.add(activityWorkFlow);
                    }
                }
            }
        }

        if (CRMStringUtil.isNonEmptyStr(clientTypeOne)) {
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                // For leads in stage view the spinner is left alone. When the client list is
                // empty, the previous adapter stays in place.
                if (!isStageView && activityWorkFlowClientArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(this.getActivity(), activityWorkFlowClientArrayList);
                    addressSpinner.setAdapter(customAdapter);
                }
            } else {
                if (activityWorkFlowClientArrayList.size() > 0) {
                    CustomAdapter customAdapter = new CustomAdapter(this.getActivity(), activityWorkFlowClientArrayList);
                    addressSpinner.setAdapter(customAdapter);
                }
            }
        }
    }


}
