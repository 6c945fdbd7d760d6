/*
 * Loads the team list held in the session and either shows it in a selection popup or places it
 * straight into a RecyclerView, depending on isShowPopup. onPreExecute builds the loading dialog
 * and shows it only in popup mode. doInBackground wraps the list under key 0 of a HashMap in both
 * modes, and onPostExecute unwraps it, so the key and the instanceof checks must stay in step.
 */
package com.eltatia.service;

import android.content.Context;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.TagsBean;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamOnlyEmpListAsync extends AsyncTask<String, Void, Object> {
    private final RecyclerView myDataEmployeeListRecyclerView;
    private final Context context;
    private final boolean isShowPopup;
    private final OnDialogClick onDialogClick;
    /**
     * Passed through to the selection popup and not used for anything else here.
     */
    private final String themeColor;
    private CRMProgressBar crmProgressBar;

    public MyTeamOnlyEmpListAsync(Context context, RecyclerView myDataEmployeeListRecyclerView, boolean isShowPopup,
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
        ArrayList<TagsBean> tagsBeans = SessionUtil.getTeamData(context);
        if (tagsBeans != null) {
            // A team of exactly one, or no team data at all, yields null, which onPostExecute
            // reports through onDismiss.
            if (tagsBeans.size() == 1) {
                return null;
            } else {
                HashMap<Integer, Object> dataMaster = new HashMap<>();
                dataMaster.put(0, tagsBeans);
                return dataMaster;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object finalData) {
        super.onPostExecute(finalData);
        // The dialog is dismissed even when it was never shown, and the try keeps a failure from
        // skipping the callbacks.
        try {
            crmProgressBar.dismiss();
            crmProgressBar.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (finalData == null) {
            onDialogClick.onDismiss(1038);
        } else if (isShowPopup) {
            if (finalData instanceof HashMap) {
                HashMap<Integer, Object> dataMaster = (HashMap<Integer, Object>) finalData;
                ArrayList<TagsBean> allEmpList = (ArrayList<TagsBean>) dataMaster.get(0);


                CRMDynamicView.showEmployeeSelectionPopup(allEmpList, null, null, context, onDialogClick,
                        8, themeColor);
            }
        } else {
            // Unlike the popup branch, this path also calls onSubmitClick once the RecyclerView is
            // filled.
            if (finalData instanceof HashMap) {
                ArrayList<TagsBean> listTagsBean = (ArrayList<TagsBean>) ((HashMap<Integer, Object>) finalData).get(0);

                CRMDynamicView.ShowEmployeeSelection(context, myDataEmployeeListRecyclerView, listTagsBean);
                onDialogClick.onSubmitClick(null, 1038);
            }
        }
    }
}
