/*
 * Loads the offline employee list and prepares it for the dashboard's employee filter, either as
 * the employees picked before or as data for a selection popup. The constructor fixes the mode
 * through isShowPopup. onPreExecute builds the loading dialog. doInBackground reads shared
 * preferences, the offline list and the designation table on a worker thread. onPostExecute hands
 * the result to CRMDynamicView and reports to onDialogClick. The background step returns null, an
 * ArrayList of TagsBean, or a HashMap keyed 0, 1 and 2, and onPostExecute tells these apart with
 * null and instanceof checks, so both methods must change together.
 */
package com.eltatia.service;

import android.content.Context;
import android.os.AsyncTask;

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

public class MyTeamEmpListAsyncDashboard extends AsyncTask<String, Void, Object> {
    private final RecyclerView myDataEmployeeListRecyclerView;
    private final Context context;
    /**
     * Chooses both the result shape built in doInBackground and whether the loading dialog is
     * shown.
     */
    private final boolean isShowPopup;
    private final OnDialogClick onDialogClick;
    /**
     * Created in onPreExecute in both modes, because onPostExecute dismisses it even when it was
     * never shown.
     */
    private CRMProgressBar crmProgressBar;

    public MyTeamEmpListAsyncDashboard(Context context, RecyclerView myDataEmployeeListRecyclerView, boolean isShowPopup,
                                       OnDialogClick onDialogClick) {
        this.myDataEmployeeListRecyclerView = myDataEmployeeListRecyclerView;
        this.context = context;
        this.isShowPopup = isShowPopup;
        this.onDialogClick = onDialogClick;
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
        // The preference holds comma-separated employee ids, for example "12,40", which splits
        // into ["12","40"]; an empty value or "0" means no saved filter, and only the logged-in
        // employee's id is used.
        String lastEmp = SharedPrefManager.getPreferences(context, "emp_filer_Dashboard");

        if (CRMStringUtil.isNonEmptyStr(lastEmp) && !lastEmp.equalsIgnoreCase("0")) {
            lastEmpArray = lastEmp.split(",");
        } else {
            lastEmpArray = new String[]{SessionUtil.getEmpId(context)};
        }
        ArrayList<TagsBean> allEmployeeOfflineData = SessionUtil.getAllEmployeeListOffline(context);

        if (allEmployeeOfflineData != null) {
            // A list of exactly one employee yields null, so onPostExecute calls onDismiss instead
            // of showing any selection.
            if (allEmployeeOfflineData.size() == 1) {
                return null;
            } else {
                // Without the popup, only the saved employees are returned; ids with no match in
                // the offline list are dropped.
                if (!isShowPopup) {
                    ArrayList<TagsBean> lastEmpTagsBeans = new ArrayList<>();
                    for (String s : lastEmpArray) {
                        TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(allEmployeeOfflineData, s);
                        if (tagsBean != null) {
                            lastEmpTagsBeans.add(tagsBean);
                        }
                    }

                    return lastEmpTagsBeans;
                } else {
                    ArrayList<TagsBean> selectedTagsBeans = new ArrayList<>();
                    for (String s : lastEmpArray) {
                        TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(allEmployeeOfflineData, s);
                        if (tagsBean != null) {
                            tagsBean.setSelected(true);
                            selectedTagsBeans.add(tagsBean);
                        }
                    }
                    // Each selected bean is moved to index 0 in turn, so the last one found ends
                    // up first: with ids ["12","40"] the list starts 40, 12, followed by everyone
                    // else.
                    for (TagsBean tagsBean : selectedTagsBeans) {
                        allEmployeeOfflineData.remove(tagsBean);
                        allEmployeeOfflineData.add(0, tagsBean);
                    }

                    List<TagsBean> getDownEmpBean = new ArrayList<>();

                    // Collections2.filter gives a live view, and addAll copies it at this point;
                    // it keeps employees with no team leader id or a leader id of "0", plus the
                    // logged-in employee.
                    getDownEmpBean.addAll(Collections2.filter(allEmployeeOfflineData, tagsBean ->
                            tagsBean != null &&
                                    (CRMStringUtil.isEmptyStr(tagsBean.getTeam_Leader_Id()) ||
                                            tagsBean.getTeam_Leader_Id().trim().equalsIgnoreCase("0") ||
                                            (CRMStringUtil.isNonEmptyStr(tagsBean.getId()) &&
                                                    tagsBean.getId().trim().equalsIgnoreCase(SessionUtil.getEmpId(context))))));
                    if (getDownEmpBean.size() > 0) {
                        ArrayList<TagsBean> removeUpList = new ArrayList<>();
                        // removeUpList grows with each root before its team list is built, so
                        // every later call sees all the roots handled so far.
                        for (TagsBean emp : getDownEmpBean) {
                            removeUpList.add(emp);
                            emp.setTeamList(CRMBuildQueries.getTeamList(emp, new ArrayList<>(allEmployeeOfflineData), removeUpList));
                        }
                        // Holds every employee not already taken as a root.
                        ArrayList<TagsBean> subEmpList = new ArrayList<>(allEmployeeOfflineData);
                        // let's subtract our second set from our first
                        subEmpList.removeAll(removeUpList);
                        ArrayList<TagsBean> removeDownList = new ArrayList<>();
                        // After this, getDownEmpBean holds the roots first and then every other
                        // employee.
                        getDownEmpBean.addAll(subEmpList);
                        for (TagsBean emp : subEmpList) {
                            emp.setTeamList(CRMBuildQueries.getTeamList(emp, new ArrayList<>(allEmployeeOfflineData), removeDownList));
                        }
                    }
                    HashMap<Integer, Object> dataMaster = new HashMap<>();

                    dataMaster.put(0, allEmployeeOfflineData);

                    // The designation read runs here so that the database query stays off the UI
                    // thread.
                    List<String> designationList = CRMGoogleRoomDatabase.getInstance(context).generalDao().getDesignationTagsBean();

                    List<Category> desgList = new ArrayList<>();
                    String lastDesg = SharedPrefManager.getPreferences(context, "emp_designation");
                    // A designation that matches the saved "emp_designation" value is marked
                    // expanded and placed first; the others keep their database order.
                    for (String desg : designationList) {
                        Category category = new Category(desg);

                        if (CRMStringUtil.isNonEmptyStr(lastDesg) && !lastDesg.equalsIgnoreCase("0")
                        ) {
                            if (lastDesg.equalsIgnoreCase(category.getValue())) {
                                category.setExpended(true);
                            }
                        }
                        if (category.isExpended()) {
                            desgList.add(0, category);
                        } else {
                            desgList.add(category);
                        }
                    }
                    // "All" goes to index 0, ahead even of a saved designation, and is expanded
                    // only when none is saved. With [A, B, C] and saved "B" the list becomes All,
                    // B, A, C.
                    if (desgList.size() > 0) {
                        Category category = new Category("All");
                        if (CRMStringUtil.isEmptyStr(lastDesg) || lastDesg.equalsIgnoreCase("0")) {
                            category.setExpended(true);
                        }
                        desgList.add(0, category);
                    }
                    dataMaster.put(1, desgList);
                    dataMaster.put(2, getDownEmpBean);
                    return dataMaster;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object finalData) {
        super.onPostExecute(finalData);
        // Dismissing inside try keeps a dialog failure from stopping the callbacks below.
        try {
            crmProgressBar.dismiss();
            crmProgressBar.cancel();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        if (finalData == null) {
            onDialogClick.onDismiss(1038);
        } else if (isShowPopup) {
            // In popup mode only the HashMap result is shown; any other result type is ignored.
            if (finalData instanceof HashMap) {
                HashMap<Integer, Object> dataMaster = (HashMap<Integer, Object>) finalData;
                ArrayList<TagsBean> allEmpList = (ArrayList<TagsBean>) dataMaster.get(0);
                List<Category> desgList = (List<Category>) dataMaster.get(1);
                //noinspection unchecked
                ArrayList<TagsBean> downEmpList = (ArrayList<TagsBean>) dataMaster.get(2);
                CRMDynamicView.showDashboardEmployeeSelectionPopup(allEmpList, desgList, downEmpList, context, onDialogClick,
                        0);
            }
        } else {
            if (finalData instanceof ArrayList) {
                @SuppressWarnings("unchecked") ArrayList<TagsBean> listTagsBean = (ArrayList<TagsBean>) finalData;

                // Fills the RecyclerView with the saved employees, then reports completion through
                // onSubmitClick.
                CRMDynamicView.ShowEmployeeSelection(context, myDataEmployeeListRecyclerView, listTagsBean);
                onDialogClick.onSubmitClick(null, 1038);
            }
        }
    }
}
