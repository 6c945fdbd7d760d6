/*
 * Drives the contextual action bar shown while clients are multi-selected in the client list. Its
 * menu items turn the adapter's checked positions into lists of MyDataBean and open dialogs that
 * share, transfer, revoke, inactivate, mail or attach the clients to a beat. The dialogs feed
 * shared fields: the spinner sets empId, the beat list calls addBeat to set beatBeanData, and the
 * join helpers rebuild strClientId, strClientName and strEmpWithCurrentId just before each request
 * reads them. Requests go out through AQuery or the CRM helper classes. On success the action mode
 * is finished, dialogs are dismissed, preference flags are set and the MyDataFragment list is
 * reloaded.
 */
package com.eltatia.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.BeatSelectionAdapter;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.interfaces.AddBeatListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Toolbar_ActionMode_Callback extends MassistBaseActivity implements ActionMode.Callback, AddBeatListener {

    /**
     * Clients picked for transfer. The list is refilled from the selection each time the transfer
     * item is tapped, then passed to the transfer dialog.
     */
    private final ArrayList<MyDataBean> transferArrayList = new ArrayList<>();
    /**
     * Clients for the beat dialog. The add item and the transfer-to-beat item both refill this one
     * list. The beat submit sends it along with beatBeanData and adds its size to the beat's
     * client count for the limit check.
     */
    private final ArrayList<MyDataBean> beatTransferArrayList = new ArrayList<>();
    private final ArrayList<MyDataBean> counterTransferArrayList = new ArrayList<>();
    /**
     * Clients picked for sharing. The employee list's submit reads this field directly rather than
     * a parameter, so the share item must fill it before that dialog opens.
     */
    private final ArrayList<MyDataBean> shareArrayList = new ArrayList<>();
    private final ArrayList<MyDataBean> shareClientArrayList = new ArrayList<>();
    /**
     * Comma-joined client IDs and names. The join helpers replace these buffers with new ones, and
     * the revoke path resets strClientId in place to a single ID. Each request puts whatever the
     * buffer holds at send time.
     */
    private StringBuffer strClientId = new StringBuffer();
    private StringBuffer strClientName = new StringBuffer();

    /**
     * Comma-joined IDs of the employees ticked in the employee list. It stays null until the first
     * share or revoke submit builds it.
     */
    private StringBuffer strEmpWithCurrentId;
    private List<TagsBean> tagsList = new ArrayList<>();
    /**
     * Backing list for the transfer spinner. Index 0 is a "Please Select" placeholder with no ID,
     * followed by the employees, so a spinner position maps straight to an index here. Example:
     * with employees A and B, position 2 is B.
     */
    private final List<TagsBean> mainMemberList = new ArrayList<>();
    private final Context context;
    private final MyDataFragment.MyDataClientDataAdapter recyclerView_adapter;
    private final List<MyDataBean> message_models;
    /**
     * Gates the cleanup in onDestroyActionMode. When false, ending the mode leaves the adapter's
     * selection as it is.
     */
    private final boolean isFlagDelete;
    private String empId = "";
    private final String strTransferRightID;
    private final String strCustomClientId;
    public View fragmentView;
    private String strShareRightID = "";
    private final CRMAQuery aq;
    private BeatEntity beatEntity;
    private final List<View> allViewInstance = new ArrayList<>();
    private List<BeatBean> beatBeanList = new ArrayList<>();
    /**
     * Beat chosen in the beat list, set only through addBeat. Nothing in this class clears it, and
     * the beat submit refuses to go on while it is null.
     */
    private BeatBean beatBeanData;
    private final List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    private final MyDataFragment myDataFragment;
    /**
     * Shows the transfer-to-beat menu item. isBeatVisible, which is set from the admin setting,
     * shows the add-to-beat item.
     */
    boolean isClientBeatTransfer;
    private boolean isInactiveClient;
    private boolean isBeatVisible;
    private final String clientEmpId;
    /**
     * Its display order controls which employee groups the share and transfer dialogs offer: "0"
     * means team only, "1" means all employees, and any other non-empty value means both.
     */
    private final HomeMenuBean shareClientSelectionType;

    /**
     * Stores the collaborators and reads the admin setting once, so the add-to-beat item's
     * visibility is fixed for the life of this callback.
     */
    public Toolbar_ActionMode_Callback(Context context, MyDataFragment.MyDataClientDataAdapter recyclerView_adapter, List<MyDataBean> message_models, boolean isFlagDelete, String strShareRightID, String strTransferRightID, String strCustomClientId,
                                       MyDataFragment myDataFragment, boolean isClientBeatTransfer, String clientEmpId, HomeMenuBean shareClientSelectionType) {
        this.context = context;
        this.recyclerView_adapter = recyclerView_adapter;
        this.message_models = message_models;
        this.isFlagDelete = isFlagDelete;
        this.strShareRightID = strShareRightID;
        this.strTransferRightID = strTransferRightID;
        this.strCustomClientId = strCustomClientId;

        aq = new CRMAQuery(context);
        this.myDataFragment = myDataFragment;
        this.isClientBeatTransfer = isClientBeatTransfer;
        this.clientEmpId = clientEmpId;
        this.shareClientSelectionType = shareClientSelectionType;

        AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("BeatManagement");
        if (adminSetting != null) {
            // Both fields must be non-empty and equal to "1", ignoring case. For example,
            // IsVisible "1" with DisplayOrder "0" leaves the add-to-beat item hidden. With no
            // setting row, the flag keeps its default of false.
            isBeatVisible = CRMStringUtil.isNonEmptyStr(adminSetting.getIsVisible()) && adminSetting.getIsVisible().equalsIgnoreCase("1")
                    && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1");
        }
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, Menu menu) {
        // Returning true lets the action mode start with this menu.
        mode.getMenuInflater().inflate(R.menu.toolbar_menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Rights arrive as strings, and only "True" in any letter case shows the item, so "False"
        // or "" hides it. Share and revoke below both depend on the one share right.
        menu.findItem(R.id.action_transfer).setVisible(strTransferRightID.equalsIgnoreCase("True"));
        if (strShareRightID.equalsIgnoreCase("True")) {
            menu.findItem(R.id.action_share).setVisible(true);
            menu.findItem(R.id.revoke_client).setVisible(true);
        } else {
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.revoke_client).setVisible(false);
        }
        menu.findItem(R.id.add_to_beat).setVisible(isBeatVisible);
        menu.findItem(R.id.transfer_beat).setVisible(isClientBeatTransfer);
        menu.findItem(R.id.inactive_client).setVisible(isInactiveClient);
        return true;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        // Each item first reads the adapter's SparseBooleanArray of position to checked. The array
        // can hold false entries, so only entries whose valueAt is true are used. Every branch
        // ends by returning false.
        switch (item.getItemId()) {
            case R.id.action_share:
                SparseBooleanArray selectedNotificationModels = new SparseBooleanArray();
                // A null selection from the adapter is replaced by an empty array. The loop then
                // adds nothing and the dialog opens with an empty list.
                if (recyclerView_adapter.getSelectedIds() != null) {
                    selectedNotificationModels = recyclerView_adapter
                            .getSelectedIds();
                }
                int selectedCount = selectedNotificationModels.size();
                shareArrayList.clear();
                // Walking from the last entry down adds clients in descending position order,
                // because SparseBooleanArray keeps its keys sorted ascending. Example: checked
                // positions 1, 4 and 7 give the list [7, 4, 1], and the joined IDs later follow
                // that order.
                for (int i = selectedCount - 1; i >= 0; i--) {
                    if (selectedNotificationModels.valueAt(i)) {
                        MyDataBean selectedNotificationModel = message_models.get(selectedNotificationModels.keyAt(i));
                        shareArrayList.add(selectedNotificationModel);
                    }
                }
                // The list passed is the field shareArrayList, which the employee-list submit
                // reads again later.
                showPopupShare(context, shareArrayList, mode);
                break;

            case R.id.action_transfer:
                SparseBooleanArray selectedNotificationModels1 = new SparseBooleanArray();
                if (recyclerView_adapter.getSelectedIds() != null) {
                    selectedNotificationModels1 = recyclerView_adapter
                            .getSelectedIds();
                }
                int selectedCount1 = selectedNotificationModels1.size();
                transferArrayList.clear();
                for (int i = selectedCount1 - 1; i >= 0; i--) {
                    if (selectedNotificationModels1.valueAt(i)) {
                        MyDataBean selectedNotificationModel = message_models.get(selectedNotificationModels1.keyAt(i));
                        transferArrayList.add(selectedNotificationModel);
                    }
                }
                // The transfer request is sent only from this dialog's apply button, once an
                // employee is picked.
                showPopupTransfer(context, transferArrayList, mode);
                break;

            case R.id.add_to_beat:
                SparseBooleanArray selectedNotificationModels2 = new SparseBooleanArray();
                if (recyclerView_adapter.getSelectedIds() != null) {
                    selectedNotificationModels2 = recyclerView_adapter
                            .getSelectedIds();
                }
                int selectedCount2 = selectedNotificationModels2.size();
                beatTransferArrayList.clear();
                for (int i = selectedCount2 - 1; i >= 0; i--) {
                    if (selectedNotificationModels2.valueAt(i)) {
                        MyDataBean selectedNotificationModel = message_models.get(selectedNotificationModels2.keyAt(i));
                        beatTransferArrayList.add(selectedNotificationModel);
                    }
                }
                // The add item and the transfer-to-beat item use one dialog and one list. The only
                // difference between them is the type string handed on to saveNewBeat.
                showPopUpAddNewBeat(context, mode, "add");
                break;

            case R.id.transfer_beat:
                SparseBooleanArray selectedNotificationModels3 = new SparseBooleanArray();
                if (recyclerView_adapter.getSelectedIds() != null) {
                    selectedNotificationModels3 = recyclerView_adapter
                            .getSelectedIds();
                }
                int selectedCount3 = selectedNotificationModels3.size();
                beatTransferArrayList.clear();
                for (int i = selectedCount3 - 1; i >= 0; i--) {
                    if (selectedNotificationModels3.valueAt(i)) {
                        MyDataBean selectedNotificationModel = message_models.get(selectedNotificationModels3.keyAt(i));
                        beatTransferArrayList.add(selectedNotificationModel);
                    }
                }
                showPopUpAddNewBeat(context, mode, "transfer");
                break;
            case R.id.inactive_client:
                SparseBooleanArray selectedNotificationModels4 = new SparseBooleanArray();
                if (recyclerView_adapter.getSelectedIds() != null) {
                    selectedNotificationModels4 = recyclerView_adapter
                            .getSelectedIds();
                }
                // countSelected ignores false entries, so a row that was unchecked and left a
                // false entry behind does not count as a selection.
                int selectedCount4 = countSelected(selectedNotificationModels4);
                // Inactivation works on exactly one client. More than one shows a toast and
                // returns here, and none shows the same toast in the else branch.
                if (selectedCount4 > 1) {
                    CRMAppUtil.showToast(context, "Please Select Only one Client at a time.");
                    return false;
                }
                if (selectedCount4 == 1) {
                    // indexOfValue(true) finds the first checked entry, and keyAt turns it into
                    // the adapter position. Example: entries {2: false, 5: true} give index 1 and
                    // key 5, so message_models.get(5) is used.
                    MyDataBean modelInActive = message_models.get(selectedNotificationModels4.keyAt(selectedNotificationModels4.indexOfValue(true)));

                    // The request is made only from the dialog's submit callback. Dismissing the
                    // dialog just ends the action mode.
                    DialogUtil.showDialog(context, "Do You want Inactive the selected Clients.", new OnDialogClick() {

                        @Override
                        public void onSubmitClick(Object object, int rID) {
                            // The progress bar is dismissed in both onFail and onResponse.
                            CRMProgressBar mProgressDialog = new CRMProgressBar(context);
                            mProgressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
                            mProgressDialog.show();
                            CRMBuildQueries.performInActiveUpdateClient(context, modelInActive, new CRMResponseListener() {
                                @Override
                                public void onFail(String response, int responseCode) {
                                    if (mode != null) {
                                        mode.finish();
                                    }
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    CRMAppUtil.showToast(context, R.string.some_thing);
                                }

                                @Override
                                public void onResponse(Object object, int responseCode) {
                                    try {
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                        JSONObject responseJson = (JSONObject) object;
                                        // These three preference flags are set to "1" on any
                                        // response that reaches here, before the list reload. Code
                                        // elsewhere reads them by these keys.
                                        SharedPrefManager.SetPreferences(context, "firstMyDataClient", "1");
                                        SharedPrefManager.SetPreferences(context, "firstCallServiceAfterInactive", "1");
                                        SharedPrefManager.SetPreferences(context, "firstCallService", "1");
                                        // A MySearchDataFragment is not reloaded here; other
                                        // fragments fetch their list again.
                                        if (myDataFragment != null) {
                                            if (!(myDataFragment instanceof MySearchDataFragment)) {
                                                myDataFragment.getMyDataList();
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The action mode ends after a response even if the parsing
                                    // above threw, because the exception is caught first.
                                    if (mode != null) {
                                        mode.finish();
                                    }
                                }
                            }, "InActive", "");
                        }

                        @Override
                        public void onDismiss(int rID) {
                            if (mode != null) {
                                mode.finish();
                            }
                        }

                    });
                } else {
                    CRMAppUtil.showToast(context, "Please Select Only one Client at a time.");
                }


                break;
            case R.id.mail:
                SparseBooleanArray selectedClientNotificationModels = new SparseBooleanArray();
                if (recyclerView_adapter.getSelectedIds() != null) {
                    selectedClientNotificationModels = recyclerView_adapter
                            .getSelectedIds();
                }
                // Mail takes every checked client, not just one.
                int selectedClientCount = selectedClientNotificationModels.size();
                ArrayList<MyDataBean> tempItems = new ArrayList<>();
                for (int i = selectedClientCount - 1; i >= 0; i--) {
                    if (selectedClientNotificationModels.valueAt(i)) {
                        MyDataBean selectedNotificationModel = message_models.get(selectedClientNotificationModels.keyAt(i));
                        tempItems.add(selectedNotificationModel);
                    }
                }
                // Rebuilds strClientId from the checked clients. At least one client must be
                // checked, because the join helper removes a trailing comma it expects to find.
                getCommonSeperatedClientIDWithString(tempItems);
                // The joined IDs go straight into the query string along with the session token,
                // for example Client_Id=C7,C4 for two clients.
                String strUrl = URLConstants.WEB_VIEW_BASE_URL
                        + "/EmployeePages/mail.html"
                        + "?tokenkey=" + SessionUtil.getSessionId(context) + "&&Client_Id=" + strClientId;
                CRMAppUtil.openVerticalWebViewActivity(context, strUrl, "Compose Mail");
                // The mode is finished right after the web view opens, so the selection is gone
                // when the user returns.
                mode.finish();
                break;
            case R.id.revoke_client:
                try {
                    SparseBooleanArray selectedClientNotificationModels1 = new SparseBooleanArray();
                    if (recyclerView_adapter.getSelectedIds() != null) {
                        selectedClientNotificationModels1 = recyclerView_adapter
                                .getSelectedIds();
                    }
                    int selectedClientCount1 = countSelected(selectedClientNotificationModels1);
                    // Revoke also handles one client at a time. Any exception in this branch,
                    // including one from reading an empty selection, is caught and
                    // logged below.
                    if (selectedClientCount1 > 1) {
                        CRMAppUtil.showToast(context, "Please Select Only one Client at a time.");
                        return false;
                    } else {
                        // With exactly one checked entry, this resolves the same way as in the
                        // inactive branch: find the first true entry, then use its key as the
                        // position.
                        MyDataBean model = message_models.get(selectedClientNotificationModels1.keyAt(selectedClientNotificationModels1.indexOfValue(true)));
                        // Only clients whose flag is "YES" or "With_me", in any letter case, are
                        // looked up. Anything else, including an empty flag, gets the not-shared
                        // toast with no request.
                        if (CRMStringUtil.isNonEmptyStr(model.getFlag()) && (model.getFlag().equalsIgnoreCase("YES") || model.getFlag().equalsIgnoreCase("With_me"))) {
                            // The response object is read as the list of employees the client is
                            // shared with. The onFail handler here does nothing.
                            CRMAqueryWay.getClientSharedWith(context, model, mode, new CRMResponseListener() {
                                @Override
                                public void onFail(String response, int responseCode) {

                                }

                                @Override
                                public void onResponse(Object object, int responseCode) {
                                    if (object != null) {
                                        ArrayList<TagsBean> employeeListBeans = (ArrayList<TagsBean>) object;
                                        if (employeeListBeans.size() > 0) {
                                            // strClientId is reset to this client's ID.
                                            // The revoke request later sends its whole content as
                                            // Client_Id.
                                            strClientId.setLength(0);
                                            strClientId.append(model.getClient_Id());
                                            // A null parent dialog and isShare set to false open
                                            // the employee list in revoke mode.
                                            showPopupEmployeeList(employeeListBeans, context, mode, null, false);
                                        } else {
                                            CRMAppUtil.showToast(context, "Client is not shared with you or your team");
                                        }
                                    } else {
                                        CRMAppUtil.showToast(context, "Client is not shared with you or your team");
                                    }
                                }
                            });
                        } else {
                            CRMAppUtil.showToast(context, "Client is not shared yet.");
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        return false;
    }

    /**
     * Builds the transfer dialog. The radio buttons switch the spinner between the team list and
     * the full employee list, the spinner writes the chosen ID to empId, and apply sends the
     * transfer. empId is a field, so it holds the spinner's last choice until the next selection
     * event.
     */
    private void showPopupTransfer(final Context context, final ArrayList<MyDataBean> transferArrayList, final ActionMode mode) {

        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.setContentView(R.layout.dialog_view_employee_transfer);
        bottomSheet.show();
        TextView headerTV = bottomSheet.findViewById(R.id.header);
        headerTV.setText(R.string.select_employee_to_transfer);
        ImageView closeIV = bottomSheet.findViewById(R.id.close);
        RadioGroup radioGroup = bottomSheet.findViewById(R.id.employeee_radio_group);
        RadioButton radioMyTeam = bottomSheet.findViewById(R.id.radio_my_team);
        RadioButton radioAllEmp = bottomSheet.findViewById(R.id.radio_all_employee);

        // Show only the employee groups allowed by the selection type
        if (shareClientSelectionType != null) {
            if (CRMStringUtil.isNonEmptyStr(shareClientSelectionType.getDisplayOrder())) {
                radioMyTeam.setVisibility(View.GONE);
                radioAllEmp.setVisibility(View.GONE);
                // Example: display order "1" leaves only the all-employee radio visible. A null
                // type or an empty order skips this block, and the layout's own visibility stands.
                if (shareClientSelectionType.getDisplayOrder().equalsIgnoreCase("0")) {
                    radioMyTeam.setVisibility(View.VISIBLE);
                } else if (shareClientSelectionType.getDisplayOrder().equalsIgnoreCase("1")) {
                    radioAllEmp.setVisibility(View.VISIBLE);
                } else {
                    radioMyTeam.setVisibility(View.VISIBLE);
                    radioAllEmp.setVisibility(View.VISIBLE);
                }
            }
        }

        final Spinner spinnerEmp = bottomSheet.findViewById(R.id.employee_spinner);
        TextView applyChanges = bottomSheet.findViewById(R.id.apply_changes);

        // Switching groups replaces both the spinner's adapter and its backing list
        // mainMemberList.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_all_employee) {
                bindAllEmployeeSpinnerAdapter(spinnerEmp);
            }
            if (checkedId == R.id.radio_my_team) {
                bindMyTeamSpinnerAdapter(spinnerEmp);
            }
        });

        // Closing ends the action mode as well as the dialog, and finishing the mode runs
        // onDestroyActionMode.
        closeIV.setOnClickListener(view -> {
            if (mode != null) {
                mode.finish();
            }
            bottomSheet.dismiss();
        });

        // The team list is bound as soon as the dialog opens.
        bindMyTeamSpinnerAdapter(spinnerEmp);
        spinnerEmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // Position 0 is the placeholder and clears empId; any other position stores that
                // employee's ID as text. Example: picking position 3 sets empId to the ID of
                // mainMemberList entry 3.
                if (mainMemberList != null && mainMemberList.size() > 0) {
                    if (position == 0) {
                        empId = "";
                    } else {
                        empId = "" + mainMemberList.get(position).getId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        applyChanges.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An empty empId, as after choosing the placeholder, blocks the request with a
                // toast.
                if (CRMStringUtil.isEmptyStr(empId)) {
                    CRMAppUtil.showToast(context, "Please Select Employee");
                } else {
                    // The dialog stays open until the response. callApiTransferClient dismisses it
                    // on success or when there is no connection.
                    callApiTransferClient(context, transferArrayList, empId, mode, bottomSheet);
                }
            }
        });
    }

    /**
     * Fills the spinner with the offline team list behind the placeholder. The old entries are
     * cleared first.
     */
    private void bindMyTeamSpinnerAdapter(Spinner spinnerEmp) {
        if (tagsList != null && tagsList.size() > 0 && mainMemberList != null && mainMemberList.size() > 0) {
            tagsList.clear();
            mainMemberList.clear();
        }
        mainMemberList.clear();
        // tagsList is replaced by the offline list, so the clears above affect only the previous
        // list object.
        tagsList = SessionUtil.getAllEmployeeListOffline(context);
        TagsBean defaultSpinner = new TagsBean();
        defaultSpinner.setName("Please Select");

        // The placeholder goes at index 0 so that spinner positions line up with the check for 0
        // in onItemSelected.
        mainMemberList.add(0, defaultSpinner);
        mainMemberList.addAll(tagsList);

        MyDataAdapter myDataAdapter = new MyDataAdapter(context, mainMemberList);
        spinnerEmp.setAdapter(myDataAdapter);
        myDataAdapter.notifyDataSetChanged();
    }

    /**
     * Works like bindMyTeamSpinnerAdapter but uses the full employee list. If that list is null or
     * empty, no adapter is set and the spinner keeps the one it had.
     */
    private void bindAllEmployeeSpinnerAdapter(Spinner spinnerEmp) {
        if (tagsList != null && tagsList.size() > 0 && mainMemberList != null && mainMemberList.size() > 0) {
            tagsList.clear();
            mainMemberList.clear();
        }
        tagsList = SessionUtil.getAllEmployeeList(context);
        TagsBean defaultSpinner = new TagsBean();
        defaultSpinner.setName("Please Select");
        if (tagsList != null && tagsList.size() > 0) {
            mainMemberList.clear();
            mainMemberList.add(0, defaultSpinner);
            mainMemberList.addAll(tagsList);

            MyDataAdapter myDataAdapter = new MyDataAdapter(context, mainMemberList);
            spinnerEmp.setAdapter(myDataAdapter);
            myDataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens the share dialog with team and all-employee radios. Checking a radio opens the
     * employee list in share mode on top of this dialog. This dialog becomes that list's parent,
     * so both close together on success.
     */
    private void showPopupShare(final Context context, ArrayList<MyDataBean> shareArrayList, final ActionMode mode) {
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.setContentView(R.layout.dialog_view_employee_share);
        bottomSheet.show();
        TextView headerTV = bottomSheet.findViewById(R.id.header);
        headerTV.setText(R.string.select_employee_to_share);
        ImageView closeIV = bottomSheet.findViewById(R.id.close);
        RadioGroup radioGroup = bottomSheet.findViewById(R.id.employeee_radio_group);
        RadioButton radioMyTeam = bottomSheet.findViewById(R.id.radio_my_team);
        RadioButton radioAllEmp = bottomSheet.findViewById(R.id.radio_all_employee);

        // Show only the employee groups allowed by the selection type
        if (shareClientSelectionType != null) {
            if (CRMStringUtil.isNonEmptyStr(shareClientSelectionType.getDisplayOrder())) {
                radioMyTeam.setVisibility(View.GONE);
                radioAllEmp.setVisibility(View.GONE);
                if (shareClientSelectionType.getDisplayOrder().equalsIgnoreCase("0")) {
                    radioMyTeam.setVisibility(View.VISIBLE);
                } else if (shareClientSelectionType.getDisplayOrder().equalsIgnoreCase("1")) {
                    radioAllEmp.setVisibility(View.VISIBLE);
                } else {
                    radioMyTeam.setVisibility(View.VISIBLE);
                    radioAllEmp.setVisibility(View.VISIBLE);
                }
            }
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_all_employee) {
                ArrayList<TagsBean> employeeListBeans = new ArrayList<>();
                // In the search screen the list is used as is. Elsewhere, the filter drops null
                // entries, entries with an empty ID, and the signed-in employee, matching the
                // trimmed ID against getEmpId while ignoring case.
                if (myDataFragment instanceof MySearchDataFragment) {
                    employeeListBeans.addAll(SessionUtil.getAllEmployeeList(context));
                } else {
                    employeeListBeans.addAll(Collections2.filter(SessionUtil.getAllEmployeeList(context), object -> object != null && CRMStringUtil.isNonEmptyStr(object.getId()) && !object.getId().trim().equalsIgnoreCase(SessionUtil.getEmpId(context))));
                }
                // The all-employee choice opens the list only when something is left after
                // filtering. An empty result leaves the share dialog as it is.
                if (employeeListBeans != null && employeeListBeans.size() > 0) {
                    showPopupEmployeeList(employeeListBeans, context, mode, bottomSheet, true);
                }
            }

            if (checkedId == R.id.radio_my_team) {
                ArrayList<TagsBean> employeeListBeans = new ArrayList<>();
                if (myDataFragment instanceof MySearchDataFragment) {
                    employeeListBeans.addAll(SessionUtil.getAllEmployeeListOffline(context));
                } else {
                    employeeListBeans.addAll(Collections2.filter(SessionUtil.getAllEmployeeListOffline(context), object -> object != null && CRMStringUtil.isNonEmptyStr(object.getId()) && !object.getId().trim().equalsIgnoreCase(SessionUtil.getEmpId(context))));
                }
                // The team list opens even when it is empty. Its submit then just dismisses both
                // dialogs and ends the mode.
                showPopupEmployeeList(employeeListBeans, context, mode, bottomSheet, true);
            }
        });

        closeIV.setOnClickListener(view -> {
            if (mode != null) {
                mode.finish();
            }
            bottomSheet.dismiss();
        });
    }

    /**
     * Opens the beat picker for both add and transfer. The list comes from getAllBeatData, and
     * tapping a row reaches addBeat. Submit checks the pick and the beat's client limit, then
     * passes everything to saveNewBeat along with the type.
     */
    private void showPopUpAddNewBeat(final Context context, final ActionMode mode, String type) {
        final Dialog bottomSheetDialog = new Dialog(context);
        bottomSheetDialog.setContentView(R.layout.add_new_beat_or_assign);
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCancelable(true);
        Button submitBeat = bottomSheetDialog.findViewById(R.id.submit_beats);
        Toolbar toolbar = bottomSheetDialog.findViewById(R.id.tool_bar);
        ImageView btnCraete = bottomSheetDialog.findViewById(R.id.close);
        TextView addNewBeat = bottomSheetDialog.findViewById(R.id.add_new_beat);
        RecyclerView beatstListRec = bottomSheetDialog.findViewById(R.id.beats_list_rec);
        TextViewPlus txtTitle = toolbar.findViewById(R.id.title);
        EditText searchEditText = bottomSheetDialog.findViewById(R.id.search_client_search_view);

        // Setting "EMPBeatList" to "1" makes getAllBeatData fetch from the server when online
        // instead of reading the cached list. A successful fetch sets it back to "0".
        SharedPrefManager.SetPreferences(context, "EMPBeatList", "1");
        getAllBeatData(context, beatstListRec, searchEditText);

        // Refresh forces a new fetch in the same way, hiding the keyboard first.
        bottomSheetDialog.findViewById(R.id.refresh).setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, searchEditText);
            SharedPrefManager.SetPreferences(context, "EMPBeatList", "1");
            getAllBeatData(context, beatstListRec, searchEditText);
        });

        bottomSheetDialog.findViewById(R.id.clear_search).setOnClickListener(view -> {
            // Clearing the text runs the search watcher with an empty query, which lists the beats
            // again.
            searchEditText.setText("");
        });

        txtTitle.setText(R.string.choose_beat);

        btnCraete.setOnClickListener(v -> {
            if (mode != null) {
                mode.finish();
            }
            CRMAppUtil.hideSoftKeyboard(context, searchEditText);
            bottomSheetDialog.dismiss();
        });

        addNewBeat.setOnClickListener(view -> {
            // Opens beat management in a web view with the session token. This dialog stays open
            // underneath.
            String strUrl = URLConstants.WEB_VIEW_BASE_URL + "/EmployeePages/beatmanagement.html" + "?tokenkey=" + SessionUtil.getSessionId(context);
            CRMAppUtil.openVerticalWebViewActivity(context, strUrl, CRMStringUtil.getString(context, R.string.add_new_beat));
        });

        submitBeat.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, searchEditText);
            // beatBeanList is null only when the fetch or the cache returned null. An empty list
            // passes this check and falls through to the beat check.
            if (beatBeanList != null) {
                if (beatBeanData != null) {
                    // Without a connection, the no-connection dialog shows and the beat dialog
                    // stays open.
                    if (DialogUtil.checkInternetConnection(context)) {

                        // The limit check runs only when both counts are non-empty. They must then
                        // be integers, because parseInt has no fallback here.
                        if (CRMStringUtil.isNonEmptyStr(beatBeanData.getClientLimit()) && CRMStringUtil.isNonEmptyStr(beatBeanData.getBeatCount())) {
                            int beatCount = Integer.parseInt(beatBeanData.getBeatCount());
                            int beatLimit = Integer.parseInt(beatBeanData.getClientLimit());

                            // A limit of 0 means the beat has no client limit
                            if (beatLimit != 0) {

                                // A beat already at or over its limit is refused before the new
                                // clients are counted. Example: count 10 with limit 10.
                                if (beatCount >= beatLimit) {
                                    DialogUtil.showInfoDialog(context, R.string.outlet_limit_beat);
                                    return;
                                }

                                // The clients being added count toward the limit.
                                if (beatTransferArrayList != null && beatTransferArrayList.size() > 0) {
                                    beatCount = beatCount + beatTransferArrayList.size();
                                }

                                // Example: count 8 and limit 10 with 3 clients selected gives 11 >
                                // 10, so it is refused. With 2 selected, the count reaches exactly
                                // 10 and is allowed.
                                if (beatLimit != 0 && beatCount > beatLimit) {
                                    DialogUtil.showInfoDialog(context, R.string.outlet_limit_beat);
                                    return;
                                }
                            }
                        }

                        // saveNewBeat receives the dialog and the mode along with the client list,
                        // the chosen beat and the type.
                        CRMAqueryWay.saveNewBeat(context, bottomSheetDialog, mode, type, myDataFragment, beatTransferArrayList, beatBeanData);

                    } else {
                        DialogUtil.showNoConnectionDialog(context);
                    }
                } else {
                    CRMAppUtil.showToast(context, "Please Select Beat.");
                }

            } else {
                CRMAppUtil.showToast(context, R.string.no_beat_submit_msg);
            }
        });
    }

    /**
     * Shows a checkbox list of employees for sharing (isShare true) or revoking (isShare false).
     * Submit joins the employees whose isSelected is true into strEmpWithCurrentId. It then either
     * shares shareArrayList with them or sends a revoke for strClientId. parentDialog may be null,
     * as in the revoke case.
     */
    public void showPopupEmployeeList(final ArrayList<TagsBean> employeeList, final Context context, final ActionMode mode, final Dialog parentDialog, boolean isShare) {
        final Dialog bottomSheetDialog = new Dialog(context);
        bottomSheetDialog.setContentView(R.layout.dialog_along_with);
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(true);

        Button submitProducts = bottomSheetDialog.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheetDialog.findViewById(R.id.tool_bar);
        ImageView btnCraete = bottomSheetDialog.findViewById(R.id.close);
        RecyclerView beatProductsListRec = bottomSheetDialog.findViewById(R.id.recycler_view);
        TextViewPlus txtTitle = toolbar.findViewById(R.id.title);
        txtTitle.setText(R.string.employee_name);
        if (!isShare) {
            txtTitle.setText("Revoke Client");
        }

        btnCraete.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, txtTitle);
            bottomSheetDialog.dismiss();
            if (parentDialog != null) {
                parentDialog.dismiss();
            }
            if (mode != null) {
                mode.finish();
            }
        });

        // Submit later reads isSelected from the same employeeList objects handed to this row
        // binder.
        CRMDynamicView.AlongWithEmployeeSelectionCheckBoxAdapter(context, beatProductsListRec, employeeList, null, bottomSheetDialog, 8, null, null);

        submitProducts.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(context)) {
                try {
                    // An empty employee list closes everything without a request.
                    if (employeeList != null && employeeList.size() > 0) {
                        if (isShare) {
                            // If no employee is ticked, the join throws and the catch below logs
                            // it. Nothing is sent and the dialog stays open.
                            getCommonSeperatedNameEmployeeWithString(employeeList);
                            callApiShareToClient(context, shareArrayList, strEmpWithCurrentId, mode, bottomSheetDialog, parentDialog);
                        } else {
                            getCommonSeperatedNameEmployeeWithString(employeeList);
                            // The revoke payload holds the client ID set by the revoke branch, the
                            // joined employee IDs, and the signed-in employee's ID under Action.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Client_Id", strClientId);
                            jsonObject.put("Emp_Id", strEmpWithCurrentId);
                            jsonObject.put("Action", SessionUtil.getEmpId(context));
                            CRMAqueryWay.revokeClientShare(context, jsonObject, mode, bottomSheetDialog);
                        }
                    } else {
                        bottomSheetDialog.dismiss();
                        if (parentDialog != null) {
                            parentDialog.dismiss();
                        }
                        if (mode != null) {
                            mode.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });
    }

    /**
     * Joins the IDs of ticked employees with commas and drops the trailing comma. Example: ticked
     * IDs 12 and 40 give "12,40," and then "12,40". With none ticked, lastIndexOf gives -1 and
     * deleteCharAt throws StringIndexOutOfBoundsException.
     */
    private void getCommonSeperatedNameEmployeeWithString(ArrayList<TagsBean> finalEmployeeEmpArrayList) {
        strEmpWithCurrentId = new StringBuffer();
        for (final TagsBean objects : finalEmployeeEmpArrayList) {
            if (objects.isSelected()) {
                strEmpWithCurrentId.append(objects.getId()).append(",");
            }
        }
        strEmpWithCurrentId.deleteCharAt(strEmpWithCurrentId.lastIndexOf(","));
    }


    /**
     * Posts the share request for shareArrayList to the chosen employees. On Flag 1, it marks
     * those clients "YES" in Room and in the cached today schedule, sets the "SharedClient"
     * preference, ends the mode, dismisses both dialogs and reloads the fragment. bottomSheet is
     * the employee list and bottomShit is the share dialog. Both are dismissed without a null
     * check, so a parent dialog must be passed.
     */
    private void callApiShareToClient(final Context context, ArrayList<MyDataBean> shareArrayList,
                                      final StringBuffer employeeID, final ActionMode mode, final Dialog bottomSheet, final Dialog bottomShit) {

        // The join helpers run only for a non-empty list. With an empty list, the buffers keep
        // their previous content.
        if (shareArrayList != null && shareArrayList.size() > 0) {
            getCommonSeperatedClientIDWithString(shareArrayList);
            getCommonSeperatedClientNameWithString(shareArrayList);
        }
        if (DialogUtil.checkInternetConnection(context)) {
            String serviceUrl = URLConstants.BASE_URL + "Common/ShareClient";
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Sharing Client...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonObject.put("Client_Id", strClientId);
                jsonObject.put("ClientName", strClientName);
                jsonObject.put("ShareTo", employeeID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // aq.progress(pd) attaches the dialog to this request; pd.show() is not called here.
            AQuery corp = aq.progress(pd);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object,
                                     AjaxStatus status) {
                    try {
                        if (object != null) {
                            if (object.has("Flag")) {
                                int responseFlag = object.getInt("Flag");
                                // Any Flag other than 1, or a response without Flag, is ignored
                                // without a message.
                                if (responseFlag == 1) {
                                    GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                                    // Local state is updated for every shared client.
                                    for (MyDataBean sharedBean : shareArrayList) {
                                        generalDao.updateMyDataBeanFlag(sharedBean.getClient_Id(), sharedBean.getCustomClientId(), "YES");
                                    }
                                    // In the cached schedule, entries whose custom client ID
                                    // matches a shared client are marked "YES", and the list is
                                    // saved back.
                                    List<MyDataBean> tempTodayScheduleListOffline = SessionUtil.getTodayScheduleListOffline(context);
                                    if (tempTodayScheduleListOffline != null) {
                                        for (int z = 0; z < tempTodayScheduleListOffline.size(); z++) {
                                            for (MyDataBean sharedBean : shareArrayList) {
                                                // Entries are matched by custom client ID, ignoring
                                                // case. The inner break stops at the first matching
                                                // shared client, since one match is enough to set
                                                // the flag.
                                                if (tempTodayScheduleListOffline.get(z).getCustomClientId().equalsIgnoreCase(sharedBean.getCustomClientId())) {
                                                    MyDataBean model = new MyDataBean();
                                                    model = tempTodayScheduleListOffline.get(z);
                                                    model.setFlag("YES");
                                                    tempTodayScheduleListOffline.set(z, model);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // The list is written back to the cache even when no entry
                                    // changed.
                                    SessionUtil.addTodayScheduleListOffline(context, tempTodayScheduleListOffline);
                                    CRMAppUtil.showToast(context, "Client Shared Successfully.");
                                    SharedPrefManager.SetPreferences(context, "SharedClient", "1");
                                    mode.finish();
                                    bottomShit.dismiss();
                                    bottomSheet.dismiss();


                                    // A search fragment reloads with getMyDataList; other
                                    // fragments reload with loadMyData.
                                    if (myDataFragment != null) {
                                        if (myDataFragment instanceof MySearchDataFragment) {
                                            ((MySearchDataFragment) myDataFragment).getMyDataList();
                                        } else {
                                            myDataFragment.loadMyData();
                                        }

                                    }
                                }
                            }
                        } else {
                            // A null response shows a dialog only for status code -101; every other
                            // failure is silent.
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            corp.post(serviceUrl, jsonObject, JSONObject.class, cb);
        } else {
            // Without a connection, the mode and both dialogs close before the no-connection
            // dialog appears.
            mode.finish();
            bottomShit.dismiss();
            bottomSheet.dismiss();
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Posts the transfer of transferArrayList to employeeID. On Flag 1, it sets
     * "firstMyDataClient", ends the mode, dismisses the dialog and reloads non-search fragments.
     * Any other Flag shows the server's Message when one is present.
     */
    private void callApiTransferClient(final Context context, ArrayList<MyDataBean> transferArrayList, String employeeID, final ActionMode mode, final Dialog bottomSheet) {
        if (transferArrayList != null && transferArrayList.size() > 0) {
            getCommonSeperatedClientIDWithString(transferArrayList);
            getCommonSeperatedClientNameWithString(transferArrayList);
        }
        if (DialogUtil.checkInternetConnection(context)) {
            String serviceUrl = URLConstants.BASE_URL + "Common/TransferClient";
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Transfer Clients...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonObject.put("Client_Id", strClientId);
                jsonObject.put("ClientName", strClientName);
                // The signed-in employee is sent as both Emp_Id and Move_From, and the clients
                // move to employeeID.
                jsonObject.put("TransferTo", employeeID);
                jsonObject.put("Move_From", SessionUtil.getEmpId(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AQuery corp = aq.progress(pd);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object,
                                     AjaxStatus status) {
                    try {
                        // A null object, or one without Flag, falls through to the network-error
                        // check.
                        if (object != null && object.has("Flag")) {
                            int responseFlag = object.getInt("Flag");
                            if (responseFlag == 1) {
                                SharedPrefManager.SetPreferences(context, "firstMyDataClient", "1");
                                mode.finish();
                                bottomSheet.dismiss();
                                if (myDataFragment != null) {
                                    if (!(myDataFragment instanceof MySearchDataFragment)) {
                                        myDataFragment.getMyDataList();
                                    }
                                }
                            } else if (object.has("Message")) {
                                CRMAppUtil.showToast(context, object.getString("Message"));
                            }
                        } else {
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            corp.post(serviceUrl, jsonObject, JSONObject.class, cb);
        } else {
            DialogUtil.showNoConnectionDialog(context);
            bottomSheet.dismiss();
        }
    }

    /**
     * Runs when the mode ends, including after each mode.finish() above. With isFlagDelete set, it
     * clears the adapter's selection, clears the static MyDataFragment.mActionMode reference and
     * redraws the rows.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (isFlagDelete) {
            if (recyclerView_adapter != null) {
                recyclerView_adapter.removeSelection();
                new MyDataFragment().setNullToActionMode();
                MyDataFragment.mActionMode = null;
                recyclerView_adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Joins the Client_Id values with commas into a new strClientId. Example: C1 and C2 give
     * "C1,C2". The list must not be empty: with no entries there is no comma, and deleteCharAt(-1)
     * throws StringIndexOutOfBoundsException.
     */
    private String getCommonSeperatedClientIDWithString(ArrayList<MyDataBean> finalEmployeeEmpArrayList) {
        strClientId = new StringBuffer();
        for (final MyDataBean objects : finalEmployeeEmpArrayList) {
            strClientId.append(objects.getClient_Id()).append(",");
        }
        strClientId.deleteCharAt(strClientId.lastIndexOf(","));
        return strClientId.toString();
    }

    /**
     * Uses the same join and the same non-empty rule as the ID helper, but for client names into
     * strClientName. A comma inside a name is kept as is.
     */
    private String getCommonSeperatedClientNameWithString(ArrayList<MyDataBean> finalEmployeeEmpArrayList) {
        strClientName = new StringBuffer();
        for (final MyDataBean objects : finalEmployeeEmpArrayList) {
            strClientName.append(objects.getClient_Name()).append(",");
        }
        strClientName.deleteCharAt(strClientName.lastIndexOf(","));
        return strClientName.toString();
    }

    /**
     * Counts checked entries only. Example: {1: true, 3: false, 6: true} has size 3 but returns 2.
     */
    private int countSelected(SparseBooleanArray selected) {
        int count = 0;
        for (int i = 0; i < selected.size(); i++) {
            if (selected.valueAt(i)) {
                count++;
            }
        }
        return count;
    }


    /**
     * Called by BeatSelectionAdapter, which receives this class as its listener. It stores the
     * tapped beat for the submit check; pos and radioButton are not used.
     */
    @Override
    public void addBeat(int pos, BeatBean beatBeanListData, RadioButton radioButton) {
        beatBeanData = beatBeanListData;
    }

    /**
     * Fills the beat list from one of two sources. It fetches from the server when online and
     * "EMPBeatList" is "1"; otherwise it reads the cached list, whether online or offline. A fetch
     * also refreshes the cache.
     */
    private void getAllBeatData(Context context, RecyclerView beatstListRec, EditText searchEditText) {
        if (DialogUtil.checkInternetConnection(context)) {

            if (SharedPrefManager.getPreferences(context, "EMPBeatList").equalsIgnoreCase("1")) {
                String serviceUrl = URLConstants.BASE_URL + "Employee/GetBeatDetails";
                JSONObject jsonObject = new JSONObject();
                try {
                    // Only the session ID varies in this request; the other fields are fixed
                    // zeros.
                    jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                    jsonObject.put("ID", 0);
                    jsonObject.put("Emp_Id", "0");
                    jsonObject.put("Client_Id", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final ProgressDialog pd = new ProgressDialog(context);
                pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setIndeterminate(true);
                pd.setCancelable(false);
                // Unlike the other requests, this one shows pd itself before handing it to AQuery.
                pd.show();
                AQuery corp = aq.progress(pd);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object,
                                         AjaxStatus status) {
                        if (object != null) {
                            try {
                                // A missing ListBeat throws a JSONException, which is caught. The
                                // flag then stays "1", so the next open fetches again. A null
                                // response likewise binds nothing and keeps the flag at "1".
                                JSONArray listBeat = object.getJSONArray("ListBeat");
                                if (beatBeanList != null) {
                                    beatBeanList.clear();
                                }
                                // The field now points to the parsed list, which is cached and
                                // then bound.
                                beatBeanList = ConversionHelper.getBeatDataList(listBeat);
                                SessionUtil.addAllBeatListOffline(context, beatBeanList);
                                bindAdapter(beatBeanList, beatstListRec, searchEditText, true);
                                // The flag is reset to "0" only after a successful bind, so later
                                // opens without a refresh read the cache.
                                SharedPrefManager.SetPreferences(context, "EMPBeatList", "0");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                corp.post(serviceUrl, jsonObject, JSONObject.class, cb);
            } else {
                // Any exception while reading the cache shows a toast. A null or empty cache binds
                // nothing and shows no message.
                try {
                    beatBeanList = SessionUtil.getAllBeatListOffline(context);
                    if (beatBeanList != null && beatBeanList.size() > 0) {
                        bindAdapter(beatBeanList, beatstListRec, searchEditText, true);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "No Data in offline mode..!", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            try {
                beatBeanList = SessionUtil.getAllBeatListOffline(context);
                if (beatBeanList != null && beatBeanList.size() > 0) {
                    bindAdapter(beatBeanList, beatstListRec, searchEditText, true);
                }
            } catch (Exception e) {
                Toast.makeText(context, "No Data in offline mode..!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Binds beatBeanList to a BeatSelectionAdapter and wires up the search box. The copy
     * tempBeatEntityArrayList keeps the full list. beatEntityArrayList, which is the same object
     * as beatBeanList at both call sites, is filtered in place so the adapter shows only the
     * matches.
     */
    private void bindAdapter(final List<BeatBean> beatEntityArrayList, RecyclerView beatstListRec, EditText searchEditText, boolean fromTemp) {
        ArrayList<BeatBean> tempBeatEntityArrayList = new ArrayList<>(beatEntityArrayList);
        BeatSelectionAdapter beatSelectionAdapter = new BeatSelectionAdapter(beatBeanList, this, false, "0", context, tempBeatEntityArrayList, "0", this, fromTemp);
        beatstListRec.setLayoutManager(new LinearLayoutManager(context));
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    beatEntityArrayList.clear();
                    // A beat matches when its toString or Emp_Name contains the query, ignoring
                    // case. Example: the query "nor" keeps a beat whose toString holds "North" or
                    // whose employee is "Norma". An empty query keeps every non-null beat that has
                    // text.
                    beatEntityArrayList.addAll(Collections2.filter(tempBeatEntityArrayList, object -> object != null && ((CRMStringUtil.isNonEmptyStr(object.toString()) && object.toString().toLowerCase().contains(editable.toString().toLowerCase())) || (CRMStringUtil.isNonEmptyStr(object.getEmp_Name()) && object.getEmp_Name().toLowerCase().contains(editable.toString().toLowerCase())))));
                    beatSelectionAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // After each notifyDataSetChanged, the hint shows the current match count, for example
        // "Search (4) " for four matches.
        beatSelectionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                searchEditText.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + beatEntityArrayList.size() + ") ");
            }
        });
        beatstListRec.setAdapter(beatSelectionAdapter);
    }

    /**
     * A date picker dialog fragment that opens on today's date; edit holds the text view passed
     * in.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private final TextView edit;

        public SelectDateFragment(TextView view) {
            this.edit = view;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
        }
    }

    @Override
    public void addBeatclient(int pos, BeatBean beatBeanListData,
                              Spinner spinner) {
    }

    /**
     * Spinner adapter over a TagsBean list that shows each entry's name. getItem returns null and
     * getItemId returns 0, so a selection must be resolved by position against the same list, as
     * the transfer spinner's listener does with mainMemberList.
     */
    public class MyDataAdapter extends BaseAdapter {
        Context context;
        List<TagsBean> mydataBeanArrayList;
        LayoutInflater inflter;

        public MyDataAdapter(Context applicationContext,
                             List<TagsBean> mydataBeanArrayList) {
            this.context = applicationContext;
            this.mydataBeanArrayList = mydataBeanArrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return mydataBeanArrayList.size();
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
            // A new row is inflated on every call, and the recycled view passed in is not reused.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final TagsBean model = mydataBeanArrayList.get(i);
            TextView txtAdditionalLocation = view.findViewById(R.id.txtContinent);
            txtAdditionalLocation.setText(model.getName());
            return view;
        }
    }

}
