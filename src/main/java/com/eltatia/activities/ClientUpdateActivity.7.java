package com.eltatia.activities;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientUpdateActivity extends MassistActivity implements
        PlacesAutoCompleteAdapter.ClickListener {
    public String client_id;
    ArrayList<PropertyTypeBean> typeBeanArrayList;
    private Context context;
    private String customClientID;
    private String source_ClintId;
    private LinearLayout linearLayoutLabel;
    private final List<DynamicFormBean> dynamicFormBeanArrayList = new ArrayList<>();
    private List<MyDataBean> dynamicNewClientBeanList = new ArrayList<>();
    private GeneralDao generalDao;
    private Object Refered_clientId;
    private BeatEntity selectedBeatEntity, newSelectedBeatEntity;
    private final JSONArray beatDetailsArray = new JSONArray();


    /**
     * Builds a JSON object keyed by each field's DbFeild, reading each value from the view tagged
     * with that name under linearLayoutLabel. Each extraction step has its own try block, so a
     * failing field is logged and skipped while later fields are still read. An exception outside
     * those blocks, such as a null label ID in the filter loop, leaves the object partly filled or
     * empty. The method never returns null. Reading the form also has side effects: it can queue a
     * beat detail, set a preference and update the client source in the database.
     */
    public JSONObject getDataFromDynamicViews(View mBaseView, List<DynamicFormBean> dynamicFormBeanList) {
        JSONObject jSonObject = new JSONObject();
        try {
            List<DynamicFormBean> dynamicFormBeanListWithout = new ArrayList<>();
            dynamicFormBeanListWithout.clear();
            // Leave out list sections and the master fields, which are not read from plain form views
            for (int i = 0; i < dynamicFormBeanList.size(); i++) {
                // List sections (AddressList, ContactList, History) and the Contact_Master and
                // Client_Type fields are dropped before reading. Matching is case-insensitive, on
                // the label ID for the first three and on DbFeild for the last two.
                if (!(dynamicFormBeanList.get(i).getLableId().equalsIgnoreCase("AddressList") || dynamicFormBeanList.get(i).getLableId().equalsIgnoreCase("ContactList") || dynamicFormBeanList.get(i).getLableId().equalsIgnoreCase("History") || dynamicFormBeanList.get(i).getDbFeild().equalsIgnoreCase("Contact_Master") || dynamicFormBeanList.get(i).getDbFeild().equalsIgnoreCase("Client_Type"))) {
                    dynamicFormBeanListWithout.add(dynamicFormBeanList.get(i));
                }
            }


            for (int i = 0; i < dynamicFormBeanListWithout.size(); i++) {
                try {
                    // Select fields are handled only when generalData is present; without it, the
                    // field produces no key here.
                    if (dynamicFormBeanListWithout.get(i).getGeneralData() != null && dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("select")) {
                        if (dynamicFormBeanListWithout.get(i).getGroupName().equalsIgnoreCase("SubClientType") && dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ContactType")) {
                            // This branch stores the spinner's display text, not the generalData
                            // value that the generic select branch stores.
                            Spinner spinner = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                            if (spinner != null)
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + spinner.getSelectedItem().toString());
                        } else if (dynamicFormBeanListWithout.get(i).getGroupName().equalsIgnoreCase("ClientDivisionByClientType") && dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ClientDivision")) {

                            CRMDynamicBuild.addJSonObject((Spinner) linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild()), jSonObject, dynamicFormBeanListWithout.get(i).getDbFeild());

                        } else if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Beats")) {

                            // A changed beat is queued as a new beat detail record for this client
                            if (linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild()) instanceof TextView) {
                                if (newSelectedBeatEntity != null) {
                                    // A beat record is queued only when a beat has been picked and
                                    // it differs from the previous one (IDs compared
                                    // case-insensitively), or when there was no previous beat. The
                                    // Beats field is never put into jSonObject; it travels only
                                    // through beatDetailsArray.
                                    if (selectedBeatEntity == null || !selectedBeatEntity.getID().equalsIgnoreCase(newSelectedBeatEntity.getID())) {
                                        try {
                                            JSONObject beatJsonObject = new JSONObject();
                                            beatJsonObject.put("SessionId", SessionUtil.getSessionId(context));
                                            beatJsonObject.put("ID", "0");
                                            if (selectedBeatEntity != null) {
                                                // ID starts as "0". When detail rows exist for the
                                                // previous beat and this client, the loop overwrites
                                                // ID each time, so the last row's ID wins.
                                                List<BeatDetailsEntity> beatDetailsEntities = CRMGoogleRoomDatabase.getInstance(context).generalDao().getBeatDetailsEntity(selectedBeatEntity.getID(), client_id, customClientID);
                                                if (beatDetailsEntities != null)
                                                    for (BeatDetailsEntity beatDetailsEntity : beatDetailsEntities) {
                                                        beatJsonObject.put("ID", beatDetailsEntity.getID());
                                                    }
                                            }
                                            beatJsonObject.put("B_Id", newSelectedBeatEntity.getID());
                                            beatJsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                                            // A real client_id is used unless it is empty or "0";
                                            // in that case the record falls back to
                                            // customClientID.
                                            if (CRMStringUtil.isNonEmptyStr(client_id) && !client_id.equalsIgnoreCase("0"))
                                                beatJsonObject.put("Client_Id", client_id);
                                            else
                                                beatJsonObject.put("Client_Id", customClientID);
                                            beatJsonObject.put("BeatTarget", 0);
                                            beatJsonObject.put("BeatPriority", "0");
                                            beatJsonObject.put("Remarks", "Update");
                                            beatJsonObject.put("Address", "");
                                            beatJsonObject.put("VisitTime", "");
                                            // Info1 carries the previous beat's ID, or an empty
                                            // string when there was no previous beat or its ID is
                                            // empty.
                                            if (selectedBeatEntity != null) {
                                                if (CRMStringUtil.isNonEmptyStr(selectedBeatEntity.getID())) {
                                                    beatJsonObject.put("Info1", selectedBeatEntity.getID());
                                                } else {
                                                    beatJsonObject.put("Info1", "");
                                                }
                                            } else {
                                                beatJsonObject.put("Info1", "");
                                            }

                                            // beatDetailsArray is a field and is never cleared
                                            // here, so every call that sees a changed beat appends
                                            // one more record.
                                            beatDetailsArray.put(beatJsonObject);
                                            SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                                            // The new beat is also passed to
                                            // CRMOfflineDataUtil.createBeatDetails, in addition to
                                            // being queued in beatDetailsArray.
                                            CRMOfflineDataUtil.createBeatDetails(context, this, false, newSelectedBeatEntity, client_id, customClientID, 0, 0, 2018);
                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    }
                                }
                            }


                        } else {

                            View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                            if (view instanceof Spinner) {
                                Spinner spinner = (Spinner) view;
                                if (spinner.getSelectedItem() != null) {
                                    // The value is looked up by spinner position, so the adapter
                                    // order must match the generalData order. An out-of-range
                                    // position throws, is caught, and the field is left out.
                                    String genData = dynamicFormBeanListWithout.get(i).getGeneralData().get(spinner.getSelectedItemPosition()).getValue();
                                    jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + genData);

                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                try {
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("radio")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof RadioGroup) {
                            RadioGroup radioGroup = (RadioGroup) view;
                            // The button is looked up through the activity by the checked ID. If
                            // nothing is checked, the ID is -1, the lookup finds nothing, the call
                            // on it throws, and the field is left out.
                            RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                            jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + radioButton.getTag().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // This second radio pass runs after the tag-based pass and overwrites its
                    // value with the generalData value whose ID also appears in typeBeanArrayList.
                    // The last match wins. If typeBeanArrayList is null, the pass throws and the
                    // tag value stays.
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("radio") && dynamicFormBeanListWithout.get(i).getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = dynamicFormBeanListWithout.get(i).getGeneralData();
                        for (int x = 0; x < propertyTypeBeanArrayList.size(); x++) {
                            for (int y = 0; y < typeBeanArrayList.size(); y++) {
                                if (propertyTypeBeanArrayList.get(x).getId().equalsIgnoreCase(typeBeanArrayList.get(y).getId())) {
                                    String genData = propertyTypeBeanArrayList.get(x).getValue();
                                    jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + genData);

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("checkbox") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("multiselect")) {
                        // The container is found by the fixed tag "multiselect", not by DbFeild,
                        // so every checkbox or multiselect field reads the first such container.
                        // Each child is cast to CheckBox; a child of another type throws and ends
                        // the read for that field.
                        LinearLayout checkBoxContainerViewGroup = (LinearLayout) linearLayoutLabel.findViewWithTag("multiselect");
                        int childCount = checkBoxContainerViewGroup.getChildCount();
                        for (int z = 0; z < childCount; z++) {
                            CheckBox checkBox = (CheckBox) checkBoxContainerViewGroup.getChildAt(z);
                            if (checkBox.isChecked()) {
                                String value = checkBox.getText().toString();
                                // For multiselect, checked labels are joined with commas: with A
                                // and C checked the value is "A,C". For checkbox, each checked box
                                // overwrites the key, so only "C" remains.
                                if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("multiselect")) {
                                    String existingValue = "";
                                    if (jSonObject.has(dynamicFormBeanListWithout.get(i).getDbFeild())) {
                                        existingValue = jSonObject.getString(dynamicFormBeanListWithout.get(i).getDbFeild());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(existingValue)) {
                                        value = existingValue + "," + value;
                                    }


                                }

                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), value);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Text-like controls always write their text, so an empty view still produces
                    // the key with "".
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("email") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("mobile") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("number") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("textbox") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("area") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("tel") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("datetime") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("time") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("date") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("autocomplete")

                    ) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Area fields were already written by the text block above; this writes the
                    // same key again with the same text.
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("area")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Phone1 is read by DbFeild regardless of its control type. The same pattern
                    // follows for Phone2, Email_Address, ClientStage, Reference, Rating and
                    // Remarks.
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Phone1")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Phone2")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ListOfBrandsSells")) {

                        // The group's container is tagged "ListOfBrandsSells_" plus the group
                        // name. Its five spinners are written under their own fixed keys, not
                        // under this field's DbFeild.
                        LinearLayout linearLayout = (LinearLayout) linearLayoutLabel.findViewWithTag("ListOfBrandsSells_" + dynamicFormBeanListWithout.get(i).getGroupName());

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("NoOfProductsSells"), jSonObject, "NoOfProductsSells");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("ListOfBrandsSells"), jSonObject, "ListOfBrandsSells");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("PresentationSkills"), jSonObject, "PresentationSkills");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("BNPBRange"), jSonObject, "BNPBRange");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("ResionToChange"), jSonObject, "ResionToChange");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Email_Address")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBeanListWithout.get(i).getGroupName().equalsIgnoreCase("clientlist")) {


                        // A source already held in source_ClintId is preferred. Otherwise it is
                        // taken from the first loaded client bean and cached in the field. An
                        // empty bean list throws here, and the key is left out.
                        if (CRMStringUtil.isNonEmptyStr(source_ClintId)) {
                            jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + source_ClintId);

                        } else {
                            source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                            jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), source_ClintId);
                        }

                        // Reading this field also writes the source to the database for the first
                        // bean's client ID and custom client ID.
                        generalDao.updateClientSource(source_ClintId, dynamicNewClientBeanList.get(0).getClient_Id(), dynamicNewClientBeanList.get(0).getCustomClientId());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ReferedClient")) {
                        // String concatenation turns a null Refered_clientId into the text "null".
                        jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + Refered_clientId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ClientStage")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtClientStage = (TextView) view;
                            if (!txtClientStage.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtClientStage.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtClientStage.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Reference")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtReference = (TextView) view;
                            if (!txtReference.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtReference.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtReference.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Rating")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtRating = (TextView) view;
                            if (!txtRating.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRating.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRating.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Remarks")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtRemarks = (TextView) view;
                            if (!txtRemarks.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRemarks.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRemarks.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ("" + jSonObject).replace(",", "\n").replaceAll("[{}]", "");
                // Runs once per field inside the loop, not once after it.
                hideSoftKeyboard(findViewById(R.id.layout));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields whose read failed are simply missing from the returned object.
        return jSonObject;

    }


}
