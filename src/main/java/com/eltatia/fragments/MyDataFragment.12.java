package com.eltatia.fragments;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.eltatia.R;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Popup dialogs that let the user pick along-with people, invitees, contacts, products and the
 * next activity, and push the chosen values back into the form.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {

    public static View view;

    /**
     * One radio button per entry in the next-activity popup.
     */
    ArrayList<ActivityWorkFlow> activityWorkFlowClientArrayList;
    TextView AlongWith, tv_NextContactPerson, tv_crnt_cont_prsn, textViewProduct, tv_InviteOther;
    /**
     * Checked employees for each popup; cleared when the popup opens, filled by the checkbox
     * listeners, read on submit.
     */
    protected ArrayList<TagsBean> finalAlongEmpArrayList, finalInviteOtherEmpArrayList;
    protected ArrayList<ProductBean> finalBeanArrayList;
    /**
     * Joined names shown on submit; each is read right after its join helper runs.
     */
    protected StringBuffer strAlongWithCurrentName, strCurrentContactNmae, strProductName, strInviteOthersNmae;
    private Toolbar tool_bar;
    /**
     * ContactArrayList holds the rows of the open contacts popup, clientContactBeanArrayList the
     * checked ones; both are cleared each time a contacts popup opens.
     */
    protected ArrayList<ClientContactCallBean> ContactArrayList, clientContactBeanArrayList;
    protected ArrayList<ClientContactCallBean> finalContactArrayList;
    /**
     * Step name from the last click in the next-activity popup.
     */
    protected String strNextActivityBtn;


    /**
     * Multi-select of employees for invitees. Submit writes the joined names into tv_InviteOther,
     * or "" when nothing is checked or joining throws; closing leaves the label unchanged.
     */
    protected void showPopupInviteOtherWith(final List<TagsBean> employeeList, final Context context, final StringBuilder inviteOther) {
        // Earlier picks are not re-checked, so submitting without checking anything empties the
        // label.
        finalInviteOtherEmpArrayList.clear();
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        textViewPlus.setText(R.string.choose_along_with);

        for (int j = 0; j < employeeList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(employeeList.get(j).getId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = employeeList.get(j).getName();
            final int finalj = j;
            // The listener captures finalj, so each checkbox adds or removes its own employee.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            finalInviteOtherEmpArrayList.add(employeeList.get(finalj));

                        } else {
                            // Unchecking removes selected entries whose id matches, ignoring case.
                            try {
                                for (TagsBean tagsBean : finalInviteOtherEmpArrayList) {

                                    if (tagsBean.getId().equalsIgnoreCase(employeeList.get(finalj).getId())) {
                                        finalInviteOtherEmpArrayList.remove(tagsBean);
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            checkBox.setText(EmployeeName);
            layout.addView(checkBox);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the label is updated, so a failure still closes it.
                bottomSheet.dismiss();
                try {

                    if (finalInviteOtherEmpArrayList != null && finalInviteOtherEmpArrayList.size() > 0) {

                        getCommonSeperatedInviteOtherPersonName(finalInviteOtherEmpArrayList);
                        tv_InviteOther.setText(strInviteOthersNmae);


                    } else {
                        tv_InviteOther.setText("");
                    }
                } catch (Exception e) {
                    tv_InviteOther.setText("");
                }


            }
        });

    }

    /**
     * Same as the invite popup but writes AlongWith. A failure while joining is swallowed and
     * leaves AlongWith as it was.
     */
    protected void showPopupAlongWith(final List<TagsBean> employeeList, final Context context, final StringBuilder alongwith) {

        final Dialog bottomSheet = new Dialog(context);
        // Starts each opening with no selection.
        finalAlongEmpArrayList.clear();
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        textViewPlus.setText(R.string.choose_along_with);


        for (int j = 0; j < employeeList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(employeeList.get(j).getId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = employeeList.get(j).getName();
            final int finalj = j;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {


                            finalAlongEmpArrayList.add(employeeList.get(finalj));

                        } else {
                            try {
                                if (finalAlongEmpArrayList != null && finalAlongEmpArrayList.size() > 0) {
                                    for (TagsBean tagsBean : finalAlongEmpArrayList) {

                                        if (tagsBean.getId().equalsIgnoreCase(employeeList.get(finalj).getId())) {
                                            finalAlongEmpArrayList.remove(tagsBean);
                                        }

                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            checkBox.setText(EmployeeName);
            layout.addView(checkBox);

        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (finalAlongEmpArrayList != null && finalAlongEmpArrayList.size() > 0) {

                        getCommonSeperatedNameAlongWithString(finalAlongEmpArrayList);
                        AlongWith.setText(strAlongWithCurrentName.toString());


                    } else {
                        AlongWith.setText("");
                    }
                } catch (Exception e) {

                }
                // Closes whether or not the label update succeeded.
                bottomSheet.dismiss();

            }
        });


    }


    /**
     * Multi-select of contacts written into tv_NextContactPerson; starts with nothing checked.
     */
    protected void showPopupNextContactsList(final List<ClientContactCallBean> contactCallBeanList, final Context context, final String clientID, final StringBuilder nextContactPerson) {

        // ContactArrayList is refilled from contactCallBeanList so the listeners can read rows by
        // index.
        ContactArrayList.clear();
        clientContactBeanArrayList.clear();
        for (int i = 0; i < contactCallBeanList.size(); i++) {
            ContactArrayList.add(contactCallBeanList.get(i));
        }


        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        textViewPlus.setText("Choose Contacts");

        // Rows are counted from finalContactArrayList but labelled and selected from
        // ContactArrayList at the same index, so finalContactArrayList must not be longer than
        // contactCallBeanList.
        for (int j = 0; j < finalContactArrayList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(finalContactArrayList.get(j).getClient_Id());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = ContactArrayList.get(j).getName();
            final String phoneNumber = ContactArrayList.get(j).getPhone();
            // Label is "Name(Designation)  : phone" when a name exists, else just the phone; e.g.
            // name A, designation Sales, phone 98 gives "A(Sales)  : 98".
            final String nameContact = (CRMStringUtil.isNonEmptyStr(EmployeeName) ? EmployeeName + "(" + ContactArrayList.get(j).getDesignation() + ")" + "  : " : "") + phoneNumber;
            int finalj2 = j;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {

                    clientContactBeanArrayList.add(ContactArrayList.get(finalj2));

                } else {
                    try {


                        if (clientContactBeanArrayList != null && clientContactBeanArrayList.size() > 0) {
                            for (ClientContactCallBean clientContactBeanTemp : clientContactBeanArrayList) {

                                // Matches the unchecked row by the Contact_Id in
                                // finalContactArrayList at this index, not the one in
                                // ContactArrayList.
                                if (clientContactBeanTemp.getContact_Id().equalsIgnoreCase(finalContactArrayList.get(finalj2).getContact_Id())) {
                                    clientContactBeanArrayList.remove(clientContactBeanTemp);
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            checkBox.setText(nameContact);
            layout.addView(checkBox);

        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // With nothing checked, or if joining throws, the label is emptied.
                    if (clientContactBeanArrayList != null && clientContactBeanArrayList.size() > 0) {
                        getCommonSeperatedContactPersonStringNameFromContactDataean(clientContactBeanArrayList);
                        tv_NextContactPerson.setText(strCurrentContactNmae.toString());


                    } else {
                        tv_NextContactPerson.setText("");
                    }
                } catch (Exception e) {
                    tv_NextContactPerson.setText("");
                }


                bottomSheet.dismiss();
            }
        });

    }

    /**
     * Multi-select of contacts that pre-checks names already in txt and writes the result to the
     * label chosen by dbFeild.
     */
    protected void showPopupContactsList(final List<ClientContactCallBean> contactCallBeanList, final Context context, final String clientID, final StringBuilder contactPerson, String dbFeild, TextView txt) {
        ContactArrayList.clear();
        clientContactBeanArrayList.clear();

        // Rows and listeners read ContactArrayList by index, so it must hold exactly these
        // contacts.
        ContactArrayList.addAll(contactCallBeanList);


        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);


        CloseImgView.setOnClickListener(view -> bottomSheet.dismiss());

        textViewPlus.setText("Choose Contacts");

        String[] previousArr = null;
        List<String> commaSepratedStrList = new ArrayList<>();
        // Rebuilds the earlier choice from the label text, since clientContactBeanArrayList was
        // just cleared. Each comma-separated token must equal "Name(Designation)" exactly, with no
        // trimming; e.g. "A(Sales),B(HR)" pre-checks contacts A/Sales and B/HR.
        if (CRMStringUtil.isNonEmptyStr(txt)) {
            try {
                previousArr = CRMStringUtil.getTextFromView(txt).split(",");
                commaSepratedStrList.addAll(Arrays.asList(previousArr));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int j = 0; j < ContactArrayList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            TextView textView = new TextView(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(ContactArrayList.get(j).getContact_Id());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String EmployeeName = ContactArrayList.get(j).getName();
            final String phoneNumber = ContactArrayList.get(j).getPhone();
            // Same label format as the next-contacts popup; the pre-check below compares only the
            // "Name(Designation)" part.
            final String nameContact = (CRMStringUtil.isNonEmptyStr(EmployeeName) ? EmployeeName + "(" + ContactArrayList.get(j).getDesignation() + ")" + "  : " : "") + phoneNumber;
            int finalj1 = j;
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {



                if (isChecked) {

                    clientContactBeanArrayList.add(ContactArrayList.get(finalj1));

                } else {
                    try {


                        if (clientContactBeanArrayList != null && clientContactBeanArrayList.size() > 0) {
                            for (ClientContactCallBean clientContactBeanTemp : clientContactBeanArrayList) {

                                // Selected entries with a null or empty Contact_Id are skipped by
                                // this comparison.
                                if (CRMStringUtil.isNonEmptyStr(clientContactBeanTemp.getContact_Id())) {
                                    if (clientContactBeanTemp.getContact_Id().equalsIgnoreCase(ContactArrayList.get(finalj1).getContact_Id())) {
                                        clientContactBeanArrayList.remove(clientContactBeanTemp);
                                    }
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Runs after the listener is attached, so a contact pre-checked here is also added to
            // clientContactBeanArrayList, and submitting without changes keeps it.
            if (commaSepratedStrList.contains(EmployeeName + "(" + ContactArrayList.get(j).getDesignation() + ")")) {
                checkBox.setChecked(true);

            }
            checkBox.setText(nameContact);

            layout.addView(checkBox);


            // "Primary Contact" is shown as its own row under the checkbox when IsActive equals
            // "True", ignoring case.
            if (ContactArrayList != null && CRMStringUtil.isNonEmptyStr(ContactArrayList.get(j).getIsActive()) && ContactArrayList.get(j).getIsActive().equalsIgnoreCase("True")) {
                textView.setText("   " + "Primary Contact");
                layout.addView(textView);
            }

        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (clientContactBeanArrayList != null && clientContactBeanArrayList.size() > 0) {
                        getCommonSeperatedContactPersonStringNameFromContactDataean(clientContactBeanArrayList);
                        // Only "NextContactPerson", ignoring case, goes to tv_NextContactPerson;
                        // any other value, null or empty, goes to tv_crnt_cont_prsn.
                        if (CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson")) {

                            tv_NextContactPerson.setText(strCurrentContactNmae.toString());
                        } else {
                            tv_crnt_cont_prsn.setText(strCurrentContactNmae.toString());
                        }


                    } else {
                        if (CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson")) {
                            tv_NextContactPerson.setText("");
                        } else {
                            tv_crnt_cont_prsn.setText("");
                        }
                    }
                } catch (Exception e) {
                    // A failure while joining empties the same label that a successful submit
                    // would have filled.
                    if (CRMStringUtil.isNonEmptyStr(dbFeild) && dbFeild.equalsIgnoreCase("NextContactPerson")) {
                        tv_NextContactPerson.setText("");
                    } else {
                        tv_crnt_cont_prsn.setText("");
                    }
                }


                bottomSheet.dismiss();
            }
        });

    }

    /**
     * Multi-select of products written into textViewProduct; starts with nothing checked, and
     * closing leaves the label unchanged.
     */
    protected void showPopupProducts(final List<ProductBean> productList, final Context context, final StringBuilder productName) {

        finalBeanArrayList.clear();

        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button button = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);

        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        textViewPlus.setText("Choose Products");

        for (int j = 0; j < productList.size(); j++) {
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setTag(productList.get(j).getId());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 3;
            params.bottomMargin = 3;
            final String itemName = productList.get(j).getName();
            final int finalj = j;
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            finalBeanArrayList.add(productList.get(finalj));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        try {
                            if (finalBeanArrayList != null && finalBeanArrayList.size() > 0) {
                                for (ProductBean productBean : finalBeanArrayList) {

                                    // Unchecking matches selected products by id, ignoring case.
                                    if (productBean.getId().equalsIgnoreCase(productList.get(finalj).getId())) {
                                        finalBeanArrayList.remove(productBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }
            });
            checkBox.setText(itemName);
            layout.addView(checkBox);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so a failure while joining still closes the dialog and empties the
                // label.
                bottomSheet.dismiss();
                try {

                    if (finalBeanArrayList != null && finalBeanArrayList.size() > 0) {

                        getCommonSeperatedProductName(finalBeanArrayList);
                        textViewProduct.setText(strProductName);


                    } else {
                        textViewProduct.setText("");
                    }
                } catch (Exception e) {
                    textViewProduct.setText("");
                }
            }
        });

    }

    /**
     * Single-choice popup of next activity steps; the choice goes into txtLabelNextActivityValue
     * and strNextActivityBtn.
     */
    protected void showPopChooseNextActivity(final Context context, String selectedNextActivity, final TextView txtLabelNextActivityValue) {
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_activity_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout layout = bottomSheet.findViewById(R.id.linear_layout_activity_type);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus textViewPlus = toolbar.findViewById(R.id.title);
        ImageView CloseImgView = bottomSheet.findViewById(R.id.close);
        CloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        textViewPlus.setText("Next Activity");
        // The radio buttons below are built from activityWorkFlowClientArrayList as it stands
        // after this call.
        getActivityType(clientTypeOne, false);

        // The RadioGroup keeps at most one button checked, replacing any earlier pre-check.
        final RadioButton[] rb = new RadioButton[activityWorkFlowClientArrayList.size()];
        RadioGroup rg = new RadioGroup(context); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < activityWorkFlowClientArrayList.size(); i++) {
            rb[i] = new RadioButton(context);
            rg.addView(rb[i]); //the RadioButtons are added to the radioGroup instead of the layout

            rb[i].setText(activityWorkFlowClientArrayList.get(i).getStepName());
            String item = rb[i].getText().toString();
            // Pre-checks the step whose name matches, ignoring case; selectedNextActivity must not
            // be null. This does not set strNextActivityBtn; only a click does.
            if (selectedNextActivity.equalsIgnoreCase(rb[i].getText().toString())) {
                rb[i].setChecked(true);

            }
            final int finalJ = i;
            // There is no submit button: a click stores the step name, shows it in the label and
            // closes the dialog at once.
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rb[finalJ].setChecked(true);
                    if (rb[finalJ].isChecked()) {
                        strNextActivityBtn = rb[finalJ].getText().toString();
                        txtLabelNextActivityValue.setText(strNextActivityBtn);
                        bottomSheet.dismiss();


                    }


                }
            });
        }
        layout.addView(rg);




    }

}
