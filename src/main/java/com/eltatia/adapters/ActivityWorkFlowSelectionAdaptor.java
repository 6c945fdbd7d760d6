/*
 * Binds a list of ActivityDynamicWorkFlow form nodes into RecyclerView rows, each with a label, a
 * required-field star and a container for the node's children. Radio children go into a nested
 * DynamicFieldListAdaptor. Category children and option selections expand through
 * performingInBuiltLayout, which either nests another adapter of this class or falls back to
 * performSubLayout. performSubLayout builds field views with CRMDynamicView.addMultipleViews.
 * Saved answers parsed from the "working_on_form" preference are copied into firstValueHashMap,
 * which is the caller's own map, so both see the same entries. Selections come back through
 * onDynamicSelection, which either redraws for an ActivityPlan title choice or forwards to the
 * outer OnDynamicClick.
 */
package com.eltatia.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.ActivityWorkFlowSelectionViewHolder;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ActivityWorkFlowSelectionAdaptor extends RecyclerView.Adapter<ActivityWorkFlowSelectionViewHolder> implements OnDynamicClick {
    private final List<ActivityDynamicWorkFlow> filterList;
    private final AppCompatActivity appCompatActivity;
    private final OnDynamicClick onDynamicClick;
    private String themeColor;
    private final String clientId;
    private final String orderType;
    private GeneralDao generalDao;
    /**
     * Answers keyed by dynamic id, held by reference from the caller, so every put and clear here
     * is visible to the code that passed it in; stays null with the short constructor.
     */
    private Map<Integer, String> firstValueHashMap;
    /**
     * Saved form parsed from the "working_on_form" preference; while null or empty every prefill
     * branch in binding is skipped.
     */
    private JSONObject editableJson = null;
    /**
     * ActivityPlan fields other than Title, VisitType, StartDate and remarks, collected as
     * performSubLayout adds them; hidden when the title "other" is chosen.
     */
    private HashSet<ActivityDynamicWorkFlow> tempRemoveAddView = new HashSet<>();
    /**
     * ActivityPlan VisitType fields collected by performSubLayout; hidden when any title other
     * than "other" is chosen.
     */
    private HashSet<ActivityDynamicWorkFlow> tempRemoveAddViewVisitType = new HashSet<>();
    /**
     * The set performSubLayout actually skips, refilled from one of the two sets above on each
     * title selection.
     */
    private HashSet<ActivityDynamicWorkFlow> tempRemoveAddViewPerformAction = new HashSet<>();
    /**
     * Admin setting row; when null, the ActivityPlan title handling and field classification are
     * both turned off, and every selection is forwarded to onDynamicClick.
     */
    private AdminSetting fieldActivityTypeOtherOption;
    private String preSelectedTitle;
    private String activityType = "";
    private boolean isFieldActivity = false;
    /**
     * Used for nested adapters: it leaves generalDao, firstValueHashMap, editableJson and
     * fieldActivityTypeOtherOption null, so nested rows get no prefill and forward every selection
     * to the adapter given as onDynamicClick.
     */
    public ActivityWorkFlowSelectionAdaptor(AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> filterList, OnDynamicClick onDynamicClick, String clientId, String orderType) {
        this.filterList = filterList;
        this.appCompatActivity = appCompatActivity;
        this.onDynamicClick = onDynamicClick;
        this.clientId = clientId;
        this.orderType = orderType;
    }

    /**
     * The full setup, which reads the database, the saved form and the admin flag.
     */
    public ActivityWorkFlowSelectionAdaptor(AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> filterList, OnDynamicClick onDynamicClick, String clientId, String orderType, int rc, Map<Integer, String> firstValueHashMap, String themeColor,String activityType,boolean isFieldActivity) {
        this.filterList = filterList;
        this.appCompatActivity = appCompatActivity;
        this.onDynamicClick = onDynamicClick;
        this.clientId = clientId;
        this.orderType = orderType;
        this.themeColor = themeColor;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
        // Saved answers are loaded only in the WORKINGHOURSONPOPUP case. An empty preference or
        // "0" means nothing saved, and a parse failure leaves editableJson null, which turns off
        // prefill.
        if(rc== EltaTiaConstants.WORKINGHOURSONPOPUP){
            String workingOnForm = SharedPrefManager.getPreferences(appCompatActivity, "working_on_form");
            if (CRMStringUtil.isNonEmptyStr(workingOnForm) && !workingOnForm.equalsIgnoreCase("0")) {
                try {
                    editableJson = new JSONObject(workingOnForm);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.firstValueHashMap = firstValueHashMap;
        // Runs a Room query on the calling thread during construction.
        fieldActivityTypeOtherOption =  generalDao.getAdminSettingFlag("FieldActivityTypeOtherOption");
        this.activityType = activityType;
        // Only the value "Other", in any case, becomes the preselected title that performSubLayout
        // writes back into the Title field.
        if (CRMStringUtil.isNonEmptyStr(activityType) && activityType.equalsIgnoreCase("Other")) {
            preSelectedTitle = activityType;
        }
        this.isFieldActivity = isFieldActivity;
    }
    /**
     * Takes the three visibility sets and the preselected title from the caller and keeps them by
     * reference, so several adapters can share them; isFieldActivity stays false here.
     */
    public ActivityWorkFlowSelectionAdaptor(AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> filterList, OnDynamicClick onDynamicClick, String clientId, String orderType
            , int rc, Map<Integer, String> firstValueHashMap, String themeColor, HashSet<ActivityDynamicWorkFlow> tempRemoveAddView, HashSet<ActivityDynamicWorkFlow> tempRemoveAddViewVisitType, HashSet<ActivityDynamicWorkFlow> tempRemoveAddViewPerformAction, String preSelectedTitle,String activityType) {
        this.filterList = filterList;
        this.appCompatActivity = appCompatActivity;
        this.onDynamicClick = onDynamicClick;
        this.clientId = clientId;
        this.orderType = orderType;
        this.themeColor = themeColor;
        this.tempRemoveAddViewVisitType = tempRemoveAddViewVisitType;
        this.tempRemoveAddViewPerformAction = tempRemoveAddViewPerformAction;
        this.preSelectedTitle = preSelectedTitle;
        this.tempRemoveAddView = tempRemoveAddView;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
        if(rc== EltaTiaConstants.WORKINGHOURSONPOPUP){
            String workingOnForm = SharedPrefManager.getPreferences(appCompatActivity, "working_on_form");
            if (CRMStringUtil.isNonEmptyStr(workingOnForm) && !workingOnForm.equalsIgnoreCase("0")) {
                try {
                    editableJson = new JSONObject(workingOnForm);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.firstValueHashMap = firstValueHashMap;
        fieldActivityTypeOtherOption =  generalDao.getAdminSettingFlag("FieldActivityTypeOtherOption");
        this.activityType = activityType;
    }

    @NonNull
    @Override
    public ActivityWorkFlowSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_recyclerview_item, parent, false);
        return new ActivityWorkFlowSelectionViewHolder(view);
    }

    /**
     * Each bind clears the row's container and rebuilds all child views from the node, so
     * rebinding after notifyDataSetChanged reflects the current hidden sets and answers.
     */
    @Override
    public void onBindViewHolder(final ActivityWorkFlowSelectionViewHolder holder, final int position) {

        ActivityDynamicWorkFlow activityDynamicWorkFlow = filterList.get(position);
        holder.questionName.setVisibility(View.GONE);
        holder.questionNameStar.setVisibility(View.GONE);
        // The star shows if either the validation type is RequiredFieldValidator or IsRequired is
        // "True", both compared without case.
        if ((CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")) || (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("True"))) {
            holder.questionNameStar.setVisibility(View.VISIBLE);
        }
        // The row takes the node's dynamic id, so views can later be found with findViewById using
        // that id.
        holder.itemView.setId(activityDynamicWorkFlow.getDynamicId());
        String questionName = activityDynamicWorkFlow.getDisplayName();
        holder.questionName.setBackgroundColor(Color.WHITE);

        if (CRMStringUtil.isNonEmptyStr(questionName)) {
            holder.questionName.setVisibility(View.VISIBLE);
            holder.questionName.setText(questionName);
        }
        List<ActivityDynamicWorkFlow> filterChild = activityDynamicWorkFlow.getChild();

        List<ActivityDynamicWorkFlow> mainChild = new ArrayList<>();
        List<ActivityDynamicWorkFlow> mainChildWithRadio = new ArrayList<>();
        // Without this, each rebind of a reused holder would add a second copy of the child views.
        holder.allViewLinearLayout.removeAllViews();
        if (filterChild != null && filterChild.size() > 0) {
            for (ActivityDynamicWorkFlow child : filterChild) {
                // The test is on the parent's data type, so for a category node every child is
                // expanded in place and neither list is filled; the radio list stays empty and
                // performSubLayout later runs with no children.
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && activityDynamicWorkFlow.getDataType().equalsIgnoreCase("category")) {
                    performingInBuiltLayout(child, holder.allViewLinearLayout, holder.allViewLinearLayout);
                } else if (child.getDataType().equalsIgnoreCase("Radio")) {
                    mainChildWithRadio.add(child);
                } else {
                    mainChild.add(child);
                }
            }
        } else {
            // A leaf Button row acts as a clickable entry with a click icon; its click goes
            // through this adapter's own onDynamicSelection with the label as the view.
            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && activityDynamicWorkFlow.getDataType().equalsIgnoreCase("Button")) {
                holder.questionName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                holder.itemView.setOnClickListener(v -> {
                    // Clearing focus on the shared edit field first lets it finish its input
                    // before the selection is handled.
                    if (MassistMyDataTodayFragment.tempEditText != null) {
                        MassistMyDataTodayFragment.tempEditText.clearFocus();
                    }
                    onDynamicSelection(activityDynamicWorkFlow, holder.questionName, null);
                });
                // For beat buttons with a saved form, the beat name from preferences replaces the
                // saved value for this id, and the label shows name and beat in two lines with an
                // edit icon.
                if (activityDynamicWorkFlow.getAction().equalsIgnoreCase("MyBeats_todays") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("MyBeats")) {
                    if (editableJson != null && editableJson.length() > 0) {
                        try {
                            holder.questionName.setTypeface(null, Typeface.NORMAL);
                            holder.questionName.setTextColor(appCompatActivity.getResources().getColor(R.color.colorPrimaryDark));
                            String beatName = SharedPrefManager.getPreferences(appCompatActivity, "beatName");
                            // The old entry is removed first, so when no beat name is stored
                            // (empty or "0") the saved form no longer holds a value for this
                            // button.
                            editableJson.remove(String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                            if (CRMStringUtil.isNonEmptyStr(beatName) && !beatName.equalsIgnoreCase("0")) {
                                editableJson.put(String.valueOf(activityDynamicWorkFlow.getDynamicId()), beatName);
                                String boldData = "<font color='#212121'><b>" + activityDynamicWorkFlow.getDisplayName() + "</b></font>" +
                                        "<br><br><font color='#F77461' size='30' >" + beatName + "</font>";
                                holder.questionName.setText(Html.fromHtml(boldData));
                                holder.questionName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black, 0, 0, 0);
                            } else {
                                String boldData = "<font color='#212121'><b>" + activityDynamicWorkFlow.getDisplayName() + "</b>";
                                holder.questionName.setText(Html.fromHtml(boldData));
                            }
                            // The beat name is recorded even when it is empty or "0".
                            if (firstValueHashMap != null)
                                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), beatName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (mainChildWithRadio.size() > 0) {
            try {
                for (ActivityDynamicWorkFlow child : mainChildWithRadio) {
                    // Restores a saved radio choice, where the saved value under the parent id is
                    // the chosen child's id. For example, with {"10":"11","11":"15"}, parent 10
                    // and children 11 and 12, child 11 matches: it is marked expanded, 10→"11" is
                    // stored, and the chain continues from 11 to store 11→"15".
                    if (editableJson != null && editableJson.length() > 0 && editableJson.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))
                            && editableJson.getString(String.valueOf(activityDynamicWorkFlow.getDynamicId())).equalsIgnoreCase(String.valueOf(child.getDynamicId()))){
                        child.setExpended(true);
                        firstValueHashMap.put(child.getParentId(), String.valueOf(child.getDynamicId()));
                        if (editableJson.has(String.valueOf(child.getDynamicId()))) {
                            removePreSelectedRecursive(child.getDynamicId());
                        }
                        // Only the first matching child is restored.
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Sub-selections from the radio list come back through onSubDynamicClick, which both
            // handles the choice and expands the chosen option's children into this row's
            // container.
            DynamicFieldListAdaptor dynamicFieldListAdaptor = new DynamicFieldListAdaptor(appCompatActivity, mainChildWithRadio, onSubDynamicClick, false, holder.allViewLinearLayout, firstValueHashMap != null);
            StaggeredGridLayoutManager staggeredGridLayoutManager;
            // A "workingstyle" field stacks options in one vertical column; all other radio groups
            // use a single horizontal row.
            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getFieldName()) && activityDynamicWorkFlow.getFieldName().equalsIgnoreCase("workingstyle"))
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL);
            else
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL);

            holder.recyclerViewSelectionView.setLayoutManager(staggeredGridLayoutManager);
            holder.recyclerViewSelectionView.setAdapter(dynamicFieldListAdaptor);
            holder.recyclerViewSelectionView.setVisibility(View.VISIBLE);
        } else {
            holder.recyclerViewSelectionView.setVisibility(View.GONE);
            // Non-radio children are built straight into the row's container; in the category case
            // this list is empty and the call only makes the container visible and padded.
            performSubLayout(mainChild, holder.allViewLinearLayout, holder.allViewLinearLayout,activityType);
        }

    }

    /**
     * Follows a chain of saved answers, copying each value into firstValueHashMap and recursing
     * while the value is all digits, taken as the id of the next selected node. The chain ends at
     * a key missing from the saved form or at a value that is not numeric.
     */
    private void removePreSelectedRecursive(int dynamicId) {
        try {
            if (editableJson.has(String.valueOf(dynamicId))) {
                String value = String.valueOf(editableJson.get(String.valueOf(dynamicId)));
                firstValueHashMap.put(dynamicId, value);
                if (CRMStringUtil.isNonEmptyStr(value) && value.matches("\\d+")) {
                    removePreSelectedRecursive(Integer.parseInt(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    /**
     * An ActivityPlan "title" selection with the admin flag present is handled here; every other
     * selection, or any selection when the flag is null, goes to the outer onDynamicClick. A title
     * selection whose view is not a TextView is dropped.
     */
    @Override
    public void onDynamicSelection(ActivityDynamicWorkFlow activityDynamicWorkFlow, View v, LinearLayout linearLayout) {
        if (fieldActivityTypeOtherOption != null) {
            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getPageName()) && activityDynamicWorkFlow.getPageName().equalsIgnoreCase("ActivityPlan")) {
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) && activityDynamicWorkFlow.getAction().equalsIgnoreCase("title")) {
                    if (v instanceof TextView) {
                        String selectedValue = CRMStringUtil.getTextFromView((TextView) v);
                        Log.d("TAG", "onDynamicSelection: " + selectedValue);
                        // A title of "other", in any case, hides the extra ActivityPlan fields;
                        // any other title hides the VisitType fields instead. Both sets are filled
                        // only by earlier performSubLayout runs.
                        tempRemoveAddViewPerformAction.clear();
                        if (selectedValue.equalsIgnoreCase("other")) {
                            tempRemoveAddViewPerformAction.addAll(tempRemoveAddView);
                        } else {
                            tempRemoveAddViewPerformAction.addAll(tempRemoveAddViewVisitType);
                        }
                        preSelectedTitle = selectedValue;
                        // Changing the title drops all other answers in the shared map and keeps
                        // only the title, keyed by its dynamic id.
                        firstValueHashMap.clear();
                        firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(),selectedValue);
                        activityDynamicWorkFlow.setValueForItem(selectedValue);
                        // Rebinds every row so performSubLayout rebuilds the fields with the new
                        // hidden set and writes preSelectedTitle back into the Title field.
                        notifyDataSetChanged();
                    }
                } else
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, v, linearLayout);
            } else
                onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, v, linearLayout);
        } else
            onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, v, linearLayout);
    }

    /**
     * Listener for the nested radio list: the adapter's own selection handling runs first, then
     * the chosen option's children are built into the layout the caller passes.
     */
    OnDynamicClick onSubDynamicClick = new OnDynamicClick() {
        @Override
        public void onDynamicSelection(ActivityDynamicWorkFlow activityDynamicWorkFlow, View v, LinearLayout linearLayout) {
            ActivityWorkFlowSelectionAdaptor.this.onDynamicSelection(activityDynamicWorkFlow, v, linearLayout);
            performingInBuiltLayout(activityDynamicWorkFlow, v, linearLayout);
        }
    };

    /**
     * Picks how to show a node's children. The first three cases each test the first element only:
     * a Radio or checkbox first grandchild, a checkbox first child, or a label first child. Any of
     * these builds a nested vertical RecyclerView; otherwise the children are built directly as
     * field views.
     */
    private void performingInBuiltLayout(ActivityDynamicWorkFlow activityDynamicWorkFlow, View v, LinearLayout linearLayout) {
        if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getChild().get(0).getDataType().equalsIgnoreCase("Radio")) {
            RecyclerView nestedRecyclerView = new RecyclerView(appCompatActivity);
            // The nested adapter uses the short constructor and sends its selections back through
            // this adapter's onDynamicSelection.
            ActivityWorkFlowSelectionAdaptor activityWorkFlowSelectionAdaptor = new ActivityWorkFlowSelectionAdaptor(appCompatActivity, activityDynamicWorkFlow.getChild(), ActivityWorkFlowSelectionAdaptor.this, clientId,
                    orderType);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
            nestedRecyclerView.setLayoutManager(linearLayoutManager);
            nestedRecyclerView.setAdapter(activityWorkFlowSelectionAdaptor);
            linearLayout.addView(nestedRecyclerView);
            // The nested list takes the parent node's dynamic id so it can be found later with
            // findViewById.
            nestedRecyclerView.setId(activityDynamicWorkFlow.getDynamicId());
            linearLayout.setVisibility(View.VISIBLE);

        } else if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getChild().get(0).getDataType().equalsIgnoreCase("checkbox")) {
            RecyclerView nestedRecyclerView = new RecyclerView(appCompatActivity);
            ActivityWorkFlowSelectionAdaptor activityWorkFlowSelectionAdaptor = new ActivityWorkFlowSelectionAdaptor(appCompatActivity, activityDynamicWorkFlow.getChild(), ActivityWorkFlowSelectionAdaptor.this, clientId,
                    orderType);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
            nestedRecyclerView.setLayoutManager(linearLayoutManager);
            nestedRecyclerView.setAdapter(activityWorkFlowSelectionAdaptor);
            linearLayout.addView(nestedRecyclerView);
            nestedRecyclerView.setId(activityDynamicWorkFlow.getDynamicId());
            linearLayout.setVisibility(View.VISIBLE);

        } else if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("checkbox")) {
            RecyclerView nestedRecyclerView = new RecyclerView(appCompatActivity);
            ActivityWorkFlowSelectionAdaptor activityWorkFlowSelectionAdaptor = new ActivityWorkFlowSelectionAdaptor(appCompatActivity, activityDynamicWorkFlow.getChild(), ActivityWorkFlowSelectionAdaptor.this, clientId,
                    orderType);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
            nestedRecyclerView.setLayoutManager(linearLayoutManager);
            nestedRecyclerView.setAdapter(activityWorkFlowSelectionAdaptor);
            linearLayout.addView(nestedRecyclerView);
            nestedRecyclerView.setId(activityDynamicWorkFlow.getDynamicId());
            linearLayout.setVisibility(View.VISIBLE);

        } else if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("label")) {
            RecyclerView nestedRecyclerView = new RecyclerView(appCompatActivity);
            ActivityWorkFlowSelectionAdaptor activityWorkFlowSelectionAdaptor = new ActivityWorkFlowSelectionAdaptor(appCompatActivity, activityDynamicWorkFlow.getChild(), ActivityWorkFlowSelectionAdaptor.this, clientId,
                    orderType);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appCompatActivity, LinearLayoutManager.VERTICAL, false);
            nestedRecyclerView.setLayoutManager(linearLayoutManager);
            nestedRecyclerView.setAdapter(activityWorkFlowSelectionAdaptor);
            linearLayout.addView(nestedRecyclerView);
            nestedRecyclerView.setId(activityDynamicWorkFlow.getDynamicId());
            linearLayout.setVisibility(View.VISIBLE);

        } else {

            // Children are laid out in v, which must be a LinearLayout for performSubLayout's
            // cast.
            performSubLayout(activityDynamicWorkFlow.getChild(), v, linearLayout,activityType);
        }
    }


    /**
     * Builds one field view per child into view, after restoring that child's saved answer into
     * firstValueHashMap. Children in tempRemoveAddViewPerformAction are left out. ActivityPlan
     * fields are sorted into the visibility sets used by later title selections.
     */
    private void performSubLayout(List<ActivityDynamicWorkFlow> filterChild, View view, LinearLayout linearLayout, String activityType) {
        // The cast fails if the caller passes a view that is not a LinearLayout.
        LinearLayout linearLayout1 = (LinearLayout) view;
        linearLayout1.setVisibility(View.VISIBLE);
        linearLayout1.setPadding(5, 5, 5, 5);
        for (ActivityDynamicWorkFlow activityDynamicWorkFlow : filterChild) {
            if (activityDynamicWorkFlow != null && activityDynamicWorkFlow.getDataType() != null) {
                // A saved checkbox stores its display name under its own id and appends its id to
                // a comma list under its parent. For example, with children 21 and 23 of parent 20
                // saved, the parent ends with 20→"21,23".
                if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("checkbox")) {
                    if (editableJson != null && editableJson.length() > 0 && editableJson.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                        firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(),activityDynamicWorkFlow.getDisplayName());
                        if(firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId())){
                            String splitValue = firstValueHashMap.get(activityDynamicWorkFlow.getParentId()) + "," + activityDynamicWorkFlow.getDynamicId();
                            firstValueHashMap.put(activityDynamicWorkFlow.getParentId(),splitValue);
                        } else
                            firstValueHashMap.put(activityDynamicWorkFlow.getParentId(),String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    }
                }
                try {
                    if (editableJson != null && editableJson.length() > 0) {
                        if(editableJson.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))){
                            // For an EmployeeList Select the employee name from preferences is
                            // stored first, but the generic Select branch below then replaces it
                            // with the saved value for the same id.
                            if (CRMStringUtil.isNonEmptyStr(String.valueOf(activityDynamicWorkFlow.getDynamicId())) && activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && activityDynamicWorkFlow.getDataType().equalsIgnoreCase("Select")) {
                                String employeeName = SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp");
                                if (CRMStringUtil.isNonEmptyStr(employeeName))
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), employeeName);
                            }
                            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && activityDynamicWorkFlow.getDataType().equalsIgnoreCase("Select")) {
                                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), editableJson.getString(String.valueOf(activityDynamicWorkFlow.getDynamicId())));
                                // A companion value is stored under the key "<id>_<id>", for
                                // example "42_42". It goes into the shared
                                // EltaTiaConstants.valueHashMap.
                                if (editableJson.has(activityDynamicWorkFlow.getDynamicId() + "_" + activityDynamicWorkFlow.getDynamicId()))
                                    EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), editableJson.getString(activityDynamicWorkFlow.getDynamicId() + "_" + activityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Skip fields hidden by the current title selection
                if(tempRemoveAddViewPerformAction.contains(activityDynamicWorkFlow)){
                    continue;
                }
                CRMDynamicView.addMultipleViews(appCompatActivity, activityDynamicWorkFlow, linearLayout1, ActivityWorkFlowSelectionAdaptor.this, clientId, orderType, editableJson, firstValueHashMap, themeColor,activityType,isFieldActivity);
                // Classification runs only after the view is added, so hidden fields are not added
                // to the sets again.
                if (fieldActivityTypeOtherOption != null && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getPageName()) && activityDynamicWorkFlow.getPageName().equalsIgnoreCase("ActivityPlan")) {
                    if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) && !activityDynamicWorkFlow.getAction().equalsIgnoreCase("Title") && !activityDynamicWorkFlow.getAction().equalsIgnoreCase("VisitType")
                            && !activityDynamicWorkFlow.getAction().equalsIgnoreCase("StartDate") && !activityDynamicWorkFlow.getAction().equalsIgnoreCase("remarks")) {
                        tempRemoveAddView.add(activityDynamicWorkFlow);
                    } else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) && activityDynamicWorkFlow.getAction().equalsIgnoreCase("Title")) {
                        // Restores the chosen title into the Title field by looking up its view by
                        // dynamic id, and only when that view is found.
                        if (CRMStringUtil.isNonEmptyStr(preSelectedTitle)) {
                            TextView inputLayout = linearLayout1.findViewById(activityDynamicWorkFlow.getDynamicId());
                            if (inputLayout!=null) {
                                inputLayout.setText(preSelectedTitle);
                            }
                        }
                    } else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) && activityDynamicWorkFlow.getAction().equalsIgnoreCase("VisitType")){
                        tempRemoveAddViewVisitType.add(activityDynamicWorkFlow);
                    }
                }

            }

        }
        Log.d("TAG", "performSubLayout: "+firstValueHashMap);
    }
}
