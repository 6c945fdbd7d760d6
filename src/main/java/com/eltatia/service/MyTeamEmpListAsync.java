/*
 * Loads the My Data employee selection on a background thread and passes it to CRMDynamicView on
 * the main thread. onPreExecute builds the progress bar in both modes but shows it only for the
 * popup. doInBackground reads the saved selection and looks each id up in the offline employee
 * list. Without the popup it returns just the matching beans. With the popup it returns a map
 * keyed 0, 1 and 2, holding the reordered full list, the designation categories and the
 * hierarchy-ordered list. onPostExecute picks its branch by a null result and by isShowPopup, so
 * the result's shape and that flag must agree.
 */
package com.eltatia.service;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The My Data employee filter, loaded off the main thread from the offline employee list. With
 * isShowPopup false it fills the recycler view with the employees saved in "emp_filer_my_data";
 * with isShowPopup true it opens the selection popup, whose Submit saves the choice and answers
 * 7013. A list of one employee (or none) answers onDismiss(1038).
 */
public class MyTeamEmpListAsync extends AsyncTask<String, Void, Object> {
    private final RecyclerView myDataEmployeeListRecyclerView;
    private final Context context;
    /**
     * Decides both whether the progress bar is shown and what doInBackground returns: a list of
     * beans when false, the index map when true.
     */
    private final boolean isShowPopup;
    private final OnDialogClick onDialogClick;
    private final String themeColor;
    /**
     * Created in onPreExecute, so it exists by the time onPostExecute dismisses it, in both modes,
     * shown or not.
     */
    private CRMProgressBar crmProgressBar;

    public MyTeamEmpListAsync(Context context, RecyclerView myDataEmployeeListRecyclerView, boolean isShowPopup,
                              OnDialogClick onDialogClick, String themeColor) {
        this.myDataEmployeeListRecyclerView = myDataEmployeeListRecyclerView;
        this.context = context;
        this.isShowPopup = isShowPopup;
        this.onDialogClick = onDialogClick;
        this.themeColor = themeColor;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        crmProgressBar = new CRMProgressBar(context);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
        if (isShowPopup) {
            crmProgressBar.show();
        }
    }

    @Override
    protected Object doInBackground(String... strings) {
        String[] lastEmpArray;
        // Empty or "0" means no filter, so the session's own employee stands selected.
        String lastEmp = SharedPrefManager.getPreferences(context, "emp_filer_my_data");
        // A saved value "12,15" splits into "12" and "15"; the pieces are not trimmed, so a space
        // after a comma stays part of the id.
        if (CRMStringUtil.isNonEmptyStr(lastEmp) && !lastEmp.equalsIgnoreCase("0")) {
            lastEmpArray = lastEmp.split(",");
        } else {
            lastEmpArray = new String[]{SessionUtil.getEmpId(context)};
        }
        ArrayList<TagsBean> allEmployeeOfflineData = SessionUtil.getAllEmployeeListOffline(context);
        // The check runs before any lookup, so a null list never reaches the search calls below.
        if (allEmployeeOfflineData == null || allEmployeeOfflineData.size() <= 1) {
            return null;
        }
        if (!isShowPopup) {
            ArrayList<TagsBean> lastEmpTagsBeans = new ArrayList<>();
            for (String s : lastEmpArray) {
                // An id with no matching employee is dropped, so a saved id that is no longer in
                // the list simply does not appear; an empty result still goes to
                // ShowEmployeeSelection, not to onDismiss.
                TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(allEmployeeOfflineData, s);
                if (tagsBean != null) {
                    lastEmpTagsBeans.add(tagsBean);
                }
            }
            return lastEmpTagsBeans;
        }
        // Saved employees are marked selected and moved to the front.
        ArrayList<TagsBean> selectedBeans = new ArrayList<>();
        for (String s : lastEmpArray) {
            TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(allEmployeeOfflineData, s);
            if (tagsBean != null) {
                // The flag is set on the beans inside allEmployeeOfflineData itself, so the same
                // objects carry the mark into all three lists of the result.
                tagsBean.setSelected(true);
                selectedBeans.add(tagsBean);
            }
        }
        // Each selected bean is moved to index 0 in turn, so the last saved id ends up first:
        // saved "12,15" leaves 15 and then 12 at the front. A duplicated id adds the same bean
        // twice to selectedBeans, but remove-then-insert still leaves one copy. All lookups above
        // finish before this loop changes the list's order.
        for (TagsBean tagsBean : selectedBeans) {
            allEmployeeOfflineData.remove(tagsBean);
            allEmployeeOfflineData.add(0, tagsBean);
        }
        // The hierarchy roots (no team leader, or the logged-in employee) with their teams, then
        // everyone not placed under a root.
        ArrayList<TagsBean> getDownEmpBean = new ArrayList<>(Collections2.filter(allEmployeeOfflineData, tagsBean ->
                tagsBean != null &&
                        (CRMStringUtil.isEmptyStr(tagsBean.getTeam_Leader_Id()) ||
                                tagsBean.getTeam_Leader_Id().trim().equalsIgnoreCase("0") ||
                                (CRMStringUtil.isNonEmptyStr(tagsBean.getId()) &&
                                        tagsBean.getId().trim().equalsIgnoreCase(SessionUtil.getEmpId(context))))));
        // Each root is added to removeUpList before its team is built, and that growing list goes
        // to getTeamList. Every call gets a fresh copy of the full list, so getTeamList can change
        // its copy without touching allEmployeeOfflineData. subEmpList is whatever is not in
        // removeUpList after this loop, so its contents depend on what getTeamList put there.
        if (getDownEmpBean.size() > 0) {
            ArrayList<TagsBean> removeUpList = new ArrayList<>();
            for (TagsBean emp : getDownEmpBean) {
                removeUpList.add(emp);
                emp.setTeamList(CRMBuildQueries.getTeamList(emp, new ArrayList<>(allEmployeeOfflineData), removeUpList));
            }
            ArrayList<TagsBean> subEmpList = new ArrayList<>(allEmployeeOfflineData);
            subEmpList.removeAll(removeUpList);
            // A single removeDownList is shared by every call in the loop below, so each call sees
            // what the earlier calls left in it.
            ArrayList<TagsBean> removeDownList = new ArrayList<>();
            getDownEmpBean.addAll(subEmpList);
            for (TagsBean emp : subEmpList) {
                emp.setTeamList(CRMBuildQueries.getTeamList(emp, new ArrayList<>(allEmployeeOfflineData), removeDownList));
            }
        }
        // Designations for the popup's filter, "All" first; the one saved in "emp_designation"
        // (or "All" when none is saved) is expanded.
        List<Category> desgList = new ArrayList<>();
        String lastDesg = SharedPrefManager.getPreferences(context, "emp_designation");
        // The Room query runs here, off the main thread.
        for (String desg : CRMGoogleRoomDatabase.getInstance(context).generalDao().getDesignationTagsBean()) {
            Category category = new Category(desg);
            // The match ignores case, so a saved "manager" moves "Manager" to the front. If two
            // names match, the later one goes to index 0 and both are expanded.
            if (CRMStringUtil.isNonEmptyStr(lastDesg) && lastDesg.equalsIgnoreCase(desg)) {
                category.setExpended(true);
                desgList.add(0, category);
            } else {
                desgList.add(category);
            }
        }
        // "All" is added only when at least one designation exists, and always ahead of the saved
        // one, which then sits at index 1. With "Manager" saved, "All" is not expanded.
        if (desgList.size() > 0) {
            Category category = new Category("All");
            if (CRMStringUtil.isEmptyStr(lastDesg) || lastDesg.equalsIgnoreCase("0")) {
                category.setExpended(true);
            }
            desgList.add(0, category);
        }
        // onPostExecute reads these keys back by number and casts each value to its type, so a
        // change to the keys or the types must be made on both sides.
        HashMap<Integer, Object> dataMaster = new HashMap<>();
        dataMaster.put(0, allEmployeeOfflineData);
        dataMaster.put(1, desgList);
        dataMaster.put(2, getDownEmpBean);
        return dataMaster;
    }

    @Override
    protected void onPostExecute(Object finalData) {
        super.onPostExecute(finalData);
        // The try keeps a failure in dismissing the dialog from stopping the callbacks below.
        try {
            crmProgressBar.dismiss();
            crmProgressBar.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (finalData == null) {
            onDialogClick.onDismiss(1038);
        } else if (isShowPopup) {
            // In popup mode the result is always the map; the casts depend on the keys set at the
            // end of doInBackground.
            HashMap<Integer, Object> dataMaster = (HashMap<Integer, Object>) finalData;
            CRMDynamicView.showEmployeeSelectionPopup((ArrayList<TagsBean>) dataMaster.get(0), (List<Category>) dataMaster.get(1),
                    (ArrayList<TagsBean>) dataMaster.get(2), context, onDialogClick, View.VISIBLE, themeColor);
        } else {
            CRMDynamicView.ShowEmployeeSelection(context, myDataEmployeeListRecyclerView, (ArrayList<TagsBean>) finalData);
            // The loaded branch reports onSubmitClick with a null value and 1038, and the
            // empty-data branch reports onDismiss with the same code, so callers tell the two
            // apart by which method is called.
            onDialogClick.onSubmitClick(null, 1038);
        }
    }
}
